package tacx.unified.utility.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.firmwareserver.FirmwareServer;
import tacx.unified.InstanceManager;
import tacx.unified.android.AndroidHttpConnection;
import tacx.unified.communication.firmware.FirmwareReader;
import tacx.unified.communication.firmware.HttpConnection;
import tacx.unified.communication.mock.MockBushidoFirmwarePeripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.FirmwareDownloadDialogEvent;
import tacx.unified.settings.DefaultResourceManager;
import tacx.unified.settings.FeatureManager;
import tacx.unified.utility.UtilityEnvironment;
import tacx.unified.utility.UtilityEnvironmentManager;
import tacx.unified.utility.feature.UtilityFeatureManager;

public class FirmwareDownloadTest {
    private static final Path SERVED = Path.of("stubs/firmware-server");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final FirmwareServer server = new FirmwareServer();
    private final BlockingQueue<String> downloadStates = new LinkedBlockingQueue<>();
    private FirmwareManagerImpl firmwareManager;

    @Before
    public void setUp() throws IOException {
        InstanceManager.clear();
        DefaultResourceManager resources = new DefaultResourceManager() {
            @Override
            public HttpConnection getHttpConnection() {
                return new AndroidHttpConnection();
            }
        };
        resources.setFirmwareDirectory(tmp.newFolder("firmware"));
        InstanceManager.sharedInstance().setResourceManager(resources);
        // joined as UtilityInstanceManager and the Utility module join them
        UtilityEnvironmentManager environment = new UtilityEnvironmentManager();
        environment.setEnvironment(UtilityEnvironment.fromString("WORLD", "RELEASE"));
        FeatureManager featureManager = InstanceManager.sharedInstance().getFeatureManager();
        UtilityFeatureManager utilityFeatureManager = new UtilityFeatureManager(InstanceManager.settingsManager().getBasicSettingsManager(), featureManager, null);
        firmwareManager = new FirmwareManagerImpl(new FirmwareSettingsProviderImpl(featureManager, utilityFeatureManager, environment));
        firmwareManager.addDelegate(new FirmwareManagerDelegate() {
            @Override
            public void firmwareManagerEvent(FirmwareManager manager, BaseEvent event) {
                if (event instanceof FirmwareDownloadDialogEvent && !((FirmwareDownloadDialogEvent) event).isShowProgress()) {
                    downloadStates.add(((FirmwareDownloadDialogEvent) event).getTextKey());
                }
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("firmware.baseUrl");
        InstanceManager.clear();
    }

    private String download(Path folder) throws Exception {
        System.setProperty("firmware.baseUrl", server.start(folder, 0));
        firmwareManager.updateFirmwareFromCloud();
        return downloadStates.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsCatalogueAndFilesAndSkipsAnUnchangedCatalogue() throws Exception {
        assertEquals("firmware_download_complete", download(SERVED));

        File installed = new FirmwareReader().getLatestFirmware();
        for (File served : SERVED.toFile().listFiles()) {
            assertArrayEquals(served.getName(), Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(installed, served.getName()).toPath()));
        }
        // the Bushido image header carries the catalogue's version, so the image is kept and offered
        MockBushidoFirmwarePeripheral bushido = new MockBushidoFirmwarePeripheral();
        assertTrue(firmwareManager.updateAvailable(bushido));
        assertEquals("Smoother resistance at low speed.\n", firmwareManager.getChanges(bushido));

        // the catalogue's Content-MD5 matches the installed update.json: nothing is fetched again
        firmwareManager.updateFirmwareFromCloud();
        assertEquals("firmware_download_up_to_date", downloadStates.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void rejectsAHexFileWithABadRecordChecksum() throws Exception {
        Path folder = tmp.newFolder("served").toPath();
        for (File file : SERVED.toFile().listFiles()) {
            Files.copy(file.toPath(), folder.resolve(file.getName()));
        }
        Path hex = folder.resolve("neo_1.1.0.hex");
        Files.writeString(hex, Files.readString(hex).replace("4F68", "4F69"));

        assertEquals("firmware_download_parsing_error", download(folder));
        assertNull(new FirmwareReader().getLatestFirmware());
    }
}
