/*
 * Keeps the firmware images available for each kind of trainer, decides which version types of a
 * connected peripheral need updating, and runs the matching updaters one after another.
 * loadFirmware reads the stored update.json through FirmwareReader and turns each listed file into
 * a Nordic or Tacx Firmware kept per peripheral type. updateAvailable compares those images with
 * the versions the peripheral reports. updateFirmware builds an updater for the first image that
 * applies, starts it on its own thread and listens to it; firmwareUpdaterUploadDone then starts
 * the next image in list order, or finishes with onCompleted. The cloud path fetches the update
 * JSON first, then each listed file, and moves the staged directory into place once the counters
 * match. Results go out as events through sentEvent to the registered delegates, which also
 * remembers the last state event so firmware checks are skipped while an update is STARTED.
 */
package tacx.unified.utility.firmware;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import nordic.TacxHexInputStream;

import org.json.JSONException;

import tacx.unified.Base64;
import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.firmware.BaseFirmwareUpdater;
import tacx.unified.communication.firmware.BushidoFirmwareUpdater;
import tacx.unified.communication.firmware.BushidoGeniusFirmware;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.firmware.FirmUpdaterError;
import tacx.unified.communication.firmware.Firmware;
import tacx.unified.communication.firmware.FirmwareException;
import tacx.unified.communication.firmware.FirmwareReader;
import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.firmware.FirmwareUpdaterDelegate;
import tacx.unified.communication.firmware.FirmwareZipReader;
import tacx.unified.communication.firmware.GeniusFirmwareUpdater;
import tacx.unified.communication.firmware.MagnumPackReader;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.firmware.NordicFirmwareUpdater;
import tacx.unified.communication.firmware.NordicZipReader;
import tacx.unified.communication.firmware.SecureNordicFirmwareUpdater;
import tacx.unified.communication.firmware.TacxFirmware;
import tacx.unified.communication.firmware.UpdateState;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.firmware.VortexFirmware;
import tacx.unified.communication.firmware.VortexFirmwareUpdater;
import tacx.unified.communication.peripherals.BaseVortexPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.communication.peripherals.SecureBootPeripheral;
import tacx.unified.communication.peripherals.profiles.MagnumSpecificProfile;
import tacx.unified.event.AllVersionsDiscoveredEvent;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.FirmwareChangesEvent;
import tacx.unified.event.FirmwareDialogEvent;
import tacx.unified.event.FirmwareDownloadDialogEvent;
import tacx.unified.event.FirmwareManagerState;
import tacx.unified.event.FirmwareManagerStateEvent;
import tacx.unified.event.FirmwareUpdateProgressEvent;
import tacx.unified.event.FirmwareUpdateStateEvent;
import tacx.unified.event.UtilityAppUpgradeRequired;
import tacx.unified.util.FileReader;
import tacx.unified.util.FileReaderImpl;

public class FirmwareManagerImpl extends FirmwareManager implements FirmwareUpdaterDelegate, FirmwareDownloaderDelegate, PeripheralManagerDelegate {

    /**
     * A copy-on-write set lets delegates() iterate while a delegate adds or removes itself during
     * a callback, without a ConcurrentModificationException; adding the same delegate twice keeps
     * one entry.
     */
    private final Set<FirmwareManagerDelegate> delegates = new CopyOnWriteArraySet<>();

    /**
     * Images per peripheral type, in the order they were added. The order matters because
     * getNextFirmware walks this list to chain updates; for a Nordic zip the application is added
     * before the bootloader. loadFirmware clears the map before every load.
     */
    private final HashMap<PeripheralType, ArrayList<Firmware>> Firmwares = new HashMap<>();

    /**
     * Running updater per peripheral address. While an entry exists, startNextFirmwareUpdater
     * refuses to start another one for that address. Most paths change the map while holding its
     * own lock.
     */
    private final HashMap<String, FirmwareUpdater> currentFirmwareUpdaters = new HashMap<>();

    /**
     * Per-address counters: currentUpdate and totalUpdates scale each updater's progress into
     * overall progress and fill the DONE text.
     */
    private final HashMap<String, FirmwareManagerProgress> currentProgress = new HashMap<>();

    /**
     * One value shared by all updaters, so a status equal to the last reported one is dropped,
     * whichever updater sent it.
     */
    private UpdateState lastState = null;

    /**
     * Set by loadFirmwareFromZip and cleared by loadFirmwareFromDirectory; updateFirmwareFromCloud
     * reloads the default firmware first while it is true.
     */
    private boolean usingZipFirmware = false;

    /**
     * Cloud download counters, set when the update JSON arrives; the download is complete when
     * filesDownloaded reaches fileToDownload.
     */
    private int fileToDownload = 0;
    private int filesDownloaded = 0;
    /**
     * Every downloader started, kept so cancelDownloading can stop them; cleared when a fresh
     * update JSON arrives.
     */
    private final ArrayList<FirmwareDownloader> downloaders = new ArrayList<>();

    /**
     * While true, onDownloadCompleted drops every result; only updateFirmwareFromCloud sets it
     * back to false.
     */
    private boolean downloadedCancelled = false;
    private final FileReader fileReader = new FileReaderImpl();
    private final FirmwareReader firmwareReader = new FirmwareReader();
    /**
     * Starts as DISCOVERING with no peripheral and is replaced by each state event passed to
     * sentEvent; the peripheral callbacks read it to skip checks during an update.
     */
    private FirmwareManagerStateEvent lastFirmwareManagerStateEvent = new FirmwareManagerStateEvent(FirmwareManagerState.DISCOVERING, null);
    private boolean developerMode = false;
    /**
     * Name under which the update JSON is stored in a firmware directory; loadFirmware looks for
     * it, and its MD5 is compared with the cloud hash.
     */
    private final String savedUpdateFilename = "update.json";
    private boolean allowDowngradeWhenVersionIsDifferent = false;
    /**
     * Supplies the download URL, the update JSON filename, the minimum app version, the
     * Garmin-only filter and the always-override flag.
     */
    private final FirmwareSettingsProvider firmwareSettingsProvider;

    public FirmwareManagerImpl(FirmwareSettingsProvider firmwareSettingsProvider) {
        this.firmwareSettingsProvider = firmwareSettingsProvider;
    }

    /**
     * Callback that delegates() applies to each registered delegate.
     */
    private interface DelegateAction{
        void notify(FirmwareManagerDelegate delegate);
    }

    /**
     * Builds the file for name under base and throws IOException when its canonical path leaves
     * base or is base itself. For example, "../x.hex" resolves above base and is rejected, and "."
     * resolves to base and is rejected too. It is used to check every listed file name before
     * downloading and again before reading.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        // With a null base, new File(null, name) is relative, so the canonical working directory
        // serves as the root to compare against.
        File root = (base != null ? base : new File("")).getCanonicalFile();
        // Path.startsWith compares whole name elements, so a sibling such as "fw2" does not count
        // as inside "fw".
        if (!file.getCanonicalFile().toPath().startsWith(root.toPath()) || file.getCanonicalFile().equals(root)) {
            throw new IOException("invalid firmware file name: " + name);
        }
        return file;
    }

    /**
     * Runs the action for each delegate in turn on the caller's thread; iteration covers a
     * snapshot of the copy-on-write set.
     */
    private void delegates(DelegateAction action) {
        for (FirmwareManagerDelegate firmwareManagerDelegateImpl : this.delegates) {
            action.notify(firmwareManagerDelegateImpl);
        }
    }

    /**
     * True when the loaded update JSON asked for developer mode or the settings force overrides;
     * updateAvailable then offers every loaded image unless the peripheral is in bootloader mode.
     */
    private boolean isDeveloperMode() {
        return developerMode || firmwareSettingsProvider.isAlwaysOverrideFirmwareEnabled();
    }

    private void setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /**
     * When true, updateAvailable counts any version that differs from the installed one as an
     * update, so older firmware can be installed.
     */
    boolean allowDowngradeWhenVersionIsDifferent() {
        return allowDowngradeWhenVersionIsDifferent || firmwareSettingsProvider.isAlwaysOverrideFirmwareEnabled();
    }

    void setAllowDowngradeWhenVersionIsDifferent(boolean allowDowngradeWhenVersionIsDifferent) {
        this.allowDowngradeWhenVersionIsDifferent = allowDowngradeWhenVersionIsDifferent;
    }

    /**
     * A non-zip file is converted by TacxHexInputStream and stored as an application image with no
     * init data; a zip goes to addNordicZipfile. It returns false for null or empty bytes, a
     * conversion IOException or a null conversion result, and loadFirmware folds that into its
     * overall result.
     */
    private boolean addNordicFirmware(byte[] uncompressedFile, String extension, PeripheralType peripheralType, Version version, String changes) {

        if (!extension.equals("zip")) {
            if (uncompressedFile == null || uncompressedFile.length == 0)
                return false;

            byte[] firmwareBytes;
            try {
                firmwareBytes = TacxHexInputStream.convert(uncompressedFile);
            } catch (IOException e) {
                InstanceManager.crashReporterManager().report(new FirmwareException("error reading zip"));
                return false;
            }

            if (firmwareBytes == null) {
                return false;
            }

            addNordicFirmware(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION, firmwareBytes, null, peripheralType, version, changes);
            return true;
        } else {
            return addNordicZipfile(uncompressedFile, peripheralType, version, changes);
        }
    }

    /**
     * Adds the application part and then the bootloader part, each with its init data, which sets
     * the order in which they are later flashed. The result depends only on hasReadError, so a zip
     * that reads cleanly but holds neither part still returns true.
     */
    private boolean addNordicZipfile(byte[] bytes, PeripheralType peripheralType, Version version, String changes) {

        byte[] appData;
        byte[] appInitData;

        byte[] bootData;
        byte[] bootInitData;

        NordicZipReader zipData = new NordicZipReader(bytes);

        if (zipData.hasFirmwareType(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)) {
            appData = zipData.getData(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION);
            appInitData = zipData.getInitData(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION);

            addNordicFirmware(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION, appData, appInitData, peripheralType, version, changes);
        }

        if (zipData.hasFirmwareType(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER)) {
            bootData = zipData.getData(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER);
            bootInitData = zipData.getInitData(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER);
            addNordicFirmware(FirmwareType.DFU_FIRMWARE_TYPE_BOOTLOADER, bootData, bootInitData, peripheralType, version, changes);
        }

        return !zipData.hasReadError();
    }

    /**
     * Wraps the raw image and init data in a NordicFirmware and tags it with its peripheral type
     * and change notes before storing it.
     */
    private void addNordicFirmware(FirmwareType firmwareType, byte[] bytes, byte[] initData, PeripheralType peripheralType, Version version, String changes) {
        Firmware newFirmware = new NordicFirmware(firmwareType, bytes, initData, version);

        newFirmware.setPeripheralType(peripheralType);
        newFirmware.setChanges(changes);
        addFirmware(newFirmware);
    }

    /**
     * Appends to the list for the image's type, creating the list on first use; the put matters
     * only for a new list. No duplicate check is made, and getFirmware returns the first match.
     */
    private void addFirmware(Firmware newFirmware) {
        ArrayList<Firmware> firmwareArrayList = this.Firmwares.get(newFirmware.getPeripheralType());
        if (firmwareArrayList == null)
            firmwareArrayList = new ArrayList<>();

        firmwareArrayList.add(newFirmware);

        Firmwares.put(newFirmware.getPeripheralType(), firmwareArrayList);
    }

    /**
     * The current version is whatever the peripheral itself reports for that type.
     */
    @Override
    public Version getCurrentVersionForType(Peripheral peripheral, Version.Type versionType) {
        return peripheral.getVersion(versionType);
    }

    /**
     * Returns null when nothing was loaded for the peripheral's type; getFirmware checks for that.
     */
    private ArrayList<Firmware> getFirmwareList(Peripheral peripheral) {
        return this.Firmwares.containsKey(peripheral.getPeripheralType()) ? this.Firmwares.get(peripheral.getPeripheralType()) : null;
    }

    /**
     * Linear search returning the first loaded image whose version type matches, so at most one
     * image per type takes part in updates.
     */
    @Override
    public Firmware getFirmware(Peripheral peripheral, Version.Type versionType) {
        ArrayList<Firmware> firmwareList = getFirmwareList(peripheral);
        if (firmwareList != null) {
            for (Firmware firmware : firmwareList) {
                if (firmware.getVersion().getType().equals(versionType))
                    return firmware;
            }
        }

        return null;
    }

    /**
     * Falls back to the version the peripheral reports, so with nothing loaded the latest version
     * equals the installed one.
     */
    @Override
    public Version getLatestVersionForType(Peripheral peripheral, Version.Type versionType) {
        Firmware firmware = getFirmware(peripheral, versionType);
        if (firmware != null)
            return firmware.getVersion();

        return getCurrentVersionForType(peripheral, versionType);
    }

    /**
     * Chooses the path by version type: APPLICATION goes to the Tacx path and returns true even
     * when nothing was stored; other types go to the Nordic path and return its success.
     */
    @Override
    public boolean addFirmware(byte[] uncompressedFile, String filename, String extension, PeripheralType peripheralType, Version version, String changes) {

        if (version.getType().equals(Version.Type.APPLICATION)) {
            addTacxFirmware(uncompressedFile, extension, peripheralType, version, changes);
            return true;
        } else {
            return addNordicFirmware(uncompressedFile, extension, peripheralType, version, changes);
        }
    }

    /**
     * Joins the current versions of the visible types with " / ", skipping types without a
     * version: versions A and B give "A / B". It returns "" for a null peripheral, but null when
     * no visible type has a version.
     */
    @Override
    public String getCurrentVersions(Peripheral peripheral) {
        if (peripheral == null)
            return "";

        String result = null;
        for (Version.Type type : peripheral.getVisibleVersionTypes()) {
            Version version = getCurrentVersionForType(peripheral, type);
            if (version != null) {
                if (result != null)
                    result += " / " + version.toString();
                else
                    result = version.toString();
            }
        }

        return result;
    }

    /**
     * Same joining as getCurrentVersions, but each part is the loaded image's version, or the
     * installed one when nothing is loaded.
     */
    @Override
    public String getLatestVersions(Peripheral peripheral) {
        if (peripheral == null)
            return "";

        String result = null;
        for (Version.Type type : peripheral.getVisibleVersionTypes()) {
            Version version = getLatestVersionForType(peripheral, type);
            if (version != null) {
                if (result != null)
                    result += " / " + version.toString();
                else
                    result = version.toString();
            }
        }

        return result;
    }

    /**
     * Null or empty bytes are dropped without storing anything.
     */
    private void addTacxFirmware(byte[] uncompressedFile, String extension, PeripheralType peripheralType, Version version, String changes) {
        if (uncompressedFile == null || uncompressedFile.length == 0)
            return;

        addTacxFirmware(uncompressedFile, peripheralType, version, changes);
    }

    /**
     * Bushido and Genius images are parsed by BushidoGeniusFirmware with a type-specific number,
     * and are kept only if the version read from the image equals the version from the update
     * JSON. The Vortex family takes the JSON version as given. Any other type leaves newFirmware
     * null, so nothing is stored.
     */
    private void addTacxFirmware(byte[] uncompressedFile, PeripheralType peripheralType, Version version, String changes) {
        Firmware newFirmware = null;

        if (peripheralType.equals(PeripheralType.BUSHIDO)) {
            newFirmware = new BushidoGeniusFirmware(uncompressedFile, 512);
            if (!newFirmware.getVersion().equals(version)) {
                return;
            }
        } else if (peripheralType.equals(PeripheralType.GENIUS)) {
            newFirmware = new BushidoGeniusFirmware(uncompressedFile, 80);
            if (!newFirmware.getVersion().equals(version)) {
                return;
            }
        } else if (peripheralType.equals(PeripheralType.VORTEX) || peripheralType.equals(PeripheralType.FLOW) || peripheralType.equals(PeripheralType.FLUX) || peripheralType.equals(PeripheralType.FLUX_2)) {
            newFirmware = new VortexFirmware(uncompressedFile);
            newFirmware.setVersion(version);
        }

        if (newFirmware == null) {
            return;
        }

        newFirmware.setChanges(changes);
        newFirmware.setPeripheralType(peripheralType);
        addFirmware(newFirmware);
    }

    /**
     * Picks the updater by image class; any other class yields null, which startUpdateFirmware
     * ignores.
     */
    private FirmwareUpdater getFirmwareUpdater(Peripheral peripheral, Firmware firmware) {
        if (firmware instanceof NordicFirmware) {
            return getNordicFirmwareUpdater(peripheral, (NordicFirmware) firmware);
        } else if (firmware instanceof TacxFirmware) {
            return getTacxFirmwareUpdater(peripheral, (TacxFirmware) firmware);
        }
        return null;
    }

    /**
     * NEO_SMART_BIKE, NEO_2 and NEO_2T use the secure updater. When the peripheral is a
     * SecureBootPeripheral, it is passed through the setter and the DFU peripheral argument stays
     * null, which is why getPeripheral falls back to getSecureBootPeripheral. Other types get the
     * plain Nordic updater, and the cast requires a DFUPeripheral.
     */
    private FirmwareUpdater getNordicFirmwareUpdater(Peripheral peripheral, NordicFirmware nordicFirmware) {
        BaseFirmwareUpdater result = null;

        if (nordicFirmware != null && peripheral != null) {
            if (peripheral.getPeripheralType().equals(PeripheralType.NEO_SMART_BIKE) || peripheral.getPeripheralType().equals(PeripheralType.NEO_2) || peripheral.getPeripheralType().equals(PeripheralType.NEO_2T)) {
                if (peripheral instanceof SecureBootPeripheral) {
                    SecureNordicFirmwareUpdater secureNordicFirmwareUpdater = new SecureNordicFirmwareUpdater(nordicFirmware, null);
                    secureNordicFirmwareUpdater.setSecureBootPeripheral((SecureBootPeripheral) peripheral);
                    result = secureNordicFirmwareUpdater;
                } else {
                    result = new SecureNordicFirmwareUpdater(nordicFirmware, (DFUPeripheral) peripheral);
                }
            } else {
                result = new NordicFirmwareUpdater(nordicFirmware, (DFUPeripheral) peripheral);
            }
        }

        return result;
    }

    /**
     * The manager registers as delegate before the thread starts, so the updater's first callbacks
     * reach it. The update runs on a new thread, so this returns right after the start. Sending
     * STARTED here makes the peripheral callbacks skip checkFirmware until a later state event
     * replaces it.
     */
    private void startUpdateFirmware(FirmwareUpdater fwUpdate) {
        if (fwUpdate == null) {
            return;
        }
        fwUpdate.addDelegate(this);

        new Thread(fwUpdate::startUpdateFirmware).start();
        delegates(delegate -> delegate.firmwareManagerStarting(this, fwUpdate));
        sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.STARTED, getPeripheral(fwUpdate)));
    }

    /**
     * Decides in a fixed order. No loaded image gives false. Developer mode outside bootloader
     * mode gives true, and so do bootloader mode for APPLICATION, any DFU mode, and a supported
     * type the peripheral does not yet show. Bootloaders follow their application. Otherwise the
     * versions are compared. Example: loaded 1.3 against installed 1.2 gives compareTo > 0 and
     * true; loaded 1.1 gives false unless downgrades are allowed, where != 0 makes it true.
     */
    @Override
    public boolean updateAvailable(Peripheral peripheral, Version.Type versionType) {

        Firmware firmware = getFirmware(peripheral, versionType);
        if (firmware == null)
            return false;

        if (isDeveloperMode() && peripheral.getPeripheralMode() != PeripheralMode.BOOTLOADER) {
            return true;
        }

        Version currentVersion = getCurrentVersionForType(peripheral, versionType);
        // A device in bootloader mode has no running application to compare against, so an
        // application image is always offered.
        if (peripheral.getPeripheralMode() == PeripheralMode.BOOTLOADER && versionType.equals(Version.Type.APPLICATION)) {
            return true;
        } else if (peripheral.getPeripheralMode() == PeripheralMode.DFU_COMMUNICATION || peripheral.getPeripheralMode() == PeripheralMode.DFU_DSP_APPLICATION || peripheral.getPeripheralMode() == PeripheralMode.DFU_DSP_BOOTLOADER || peripheral.getPeripheralMode() == PeripheralMode.DFU_EXT) {
            return true;
        } else if (!peripheral.getVisibleVersionTypes().contains(versionType) && peripheral.supportVersionTypes().contains(versionType)) {
            return true;
        } else if (versionType.equals(Version.Type.DFU_NORDIC_BOOTLOADER)) {
            // The Nordic bootloader is offered only when the Nordic application is, whatever the
            // bootloader's own version is.
            return this.updateAvailable(peripheral, Version.Type.DFU_NORDIC_APPLICATION);
        } else if (peripheral.getPeripheralType().equals(PeripheralType.NEO) && versionType.equals(Version.Type.DFU_DSP_BOOTLOADER)) {
            return this.updateAvailable(peripheral, Version.Type.DFU_DSP_APPLICATION);
        } else if (currentVersion != null && firmware.getVersion() != null) {
            if (allowDowngradeWhenVersionIsDifferent()) {
                return firmware.getVersion().compareTo(currentVersion) != 0;
            } else {
                return firmware.getVersion().compareTo(currentVersion) > 0;
            }
        } else {
            //Nothing is known about the peripheral
            return false;
        }
    }

    /**
     * Returns null for a null peripheral or when no updater is recorded for its address.
     */
    @Override
    public UpdateState getState(Peripheral peripheral) {
        if (peripheral == null)
            return null;

        FirmwareUpdater currentFwUpdate = this.currentFirmwareUpdaters.get(peripheral.getAddress());
        if (currentFwUpdate == null)
            return null;

        return currentFwUpdate.getState();
    }

    /**
     * Runs at the end of every loadFirmware, comparing the app version with the settings minimum,
     * both wrapped in Version with the same extra arguments so compareTo can order them.
     */
    private void checkVersion() {
        Version applicationVersion = new Version(InstanceManager.resourceManager().getApplicationVersion(), null, 0);

        // Ask for an app upgrade when the minimum version from the settings is higher than the current app version.
        if (new Version(firmwareSettingsProvider.getMinimumVersion(), null, 0).compareTo(applicationVersion) > 0) {
            sentEvent(new UtilityAppUpgradeRequired(InstanceManager.resourceManager().getStringByKey("utility_version_check_title"), InstanceManager.resourceManager().getStringByKey("utility_version_check_text")));
        }
    }

    /**
     * Concatenates the non-empty change notes of every supported type that has a loaded image,
     * each followed by a newline. As a side effect, every call publishes a FirmwareChangesEvent,
     * even when the text is empty.
     */
    @Override
    public String getChanges(Peripheral peripheral) {
        String changes = "";

        for (Version.Type type : peripheral.supportVersionTypes()) {
            Firmware firmware = this.getFirmware(peripheral, type);

            if (firmware != null) {
                String versionChanges = firmware.getChanges();
                if (!versionChanges.equals("")) {
                    changes += versionChanges + "\n";
                }
            }
        }

        this.sentEvent(new FirmwareChangesEvent(peripheral, changes));

        return changes;
    }

    /**
     * Tries APPLICATION, then DFU_DSP_APPLICATION, PACK_FILE and PACK_ZIP, returning the first
     * version found or null.
     */
    @Override
    public Version getApplicationFirmwareVersion(Peripheral peripheral) {
        Version version = peripheral.getVersion(Version.Type.APPLICATION);
        if (version == null)
            version = peripheral.getVersion(Version.Type.DFU_DSP_APPLICATION);
        if (version == null)
            version = peripheral.getVersion(Version.Type.PACK_FILE);
        if (version == null)
            version = peripheral.getVersion(Version.Type.PACK_ZIP);

        return version;
    }

    /**
     * Checks only the six application-like types and stops at the first true; bootloader types
     * count only through getTotalAvailableUpdate and the chaining in firmwareUpdaterUploadDone.
     */
    @Override
    public boolean updateAvailable(Peripheral peripheral) {
        return this.updateAvailable(peripheral, Version.Type.DFU_DSP_APPLICATION) || this.updateAvailable(peripheral, Version.Type.APPLICATION) || this.updateAvailable(peripheral, Version.Type.DFU_NORDIC_APPLICATION) || this.updateAvailable(peripheral, Version.Type.MAIN_APPLICATION) || this.updateAvailable(peripheral, Version.Type.PACK_FILE) || this.updateAvailable(peripheral, Version.Type.PACK_ZIP);
    }

    /**
     * Works only for a selected peripheral. It resets the progress for its address before trying
     * to start, then starts the first applicable image. It returns false when an updater is
     * already running or nothing applies.
     */
    @Override
    public boolean updateFirmware(Peripheral peripheral) {
        if (!peripheral.isSelected())
            return false;

        synchronized (this.currentFirmwareUpdaters) {

            FirmwareManagerProgress firmwareManagerProgress = new FirmwareManagerProgress();
            firmwareManagerProgress.currentUpdate = 1;
            // Counts every supported type with an update, bootloaders included: an application
            // plus a bootloader give 2, so each updater fills half of the overall progress.
            firmwareManagerProgress.totalUpdates = getTotalAvailableUpdate(peripheral);

            this.currentProgress.put(peripheral.getAddress(), firmwareManagerProgress);

            return startNextFirmwareUpdater(peripheral, null);
        }
    }

    @Override
    public FirmwareManagerProgress getProgress(Peripheral peripheral) {
        return this.currentProgress.get(peripheral.getAddress());
    }

    public void setProgress(Peripheral peripheral, FirmwareManagerProgress firmwareManagerProgress) {
        this.currentProgress.put(peripheral.getAddress(), firmwareManagerProgress);
    }

    /**
     * With previousFirmware null, getNextFirmware computes indexOf(null) + 1 = 0, so the search
     * starts at the head of the list. The lock makes the running check and the map insert one
     * step.
     */
    private boolean startNextFirmwareUpdater(Peripheral peripheral, Firmware previousFirmware) {

        synchronized (this.currentFirmwareUpdaters) {
            if (this.currentFirmwareUpdaters.containsKey(peripheral.getAddress())) {
                return false;
            }

            if (!this.updateAvailable(peripheral)) {
                return false;
            }
            Firmware nextFirmware = getNextAvailableFirmware(peripheral, previousFirmware);

            return startFirmwareUpdater(peripheral, nextFirmware);

        }
    }

    /**
     * The updater is stored before it starts, so a concurrent start sees the entry; it returns
     * true once stored, even when no updater could be built.
     */
    private boolean startFirmwareUpdater(Peripheral peripheral, Firmware nextFirmware) {

        this.currentFirmwareUpdaters.put(peripheral.getAddress(), this.getFirmwareUpdater(peripheral, nextFirmware));
        this.startUpdateFirmware(this.currentFirmwareUpdaters.get(peripheral.getAddress()));

        return true;
    }

    /**
     * Iterates supportVersionTypes rather than the visible types, so types the device does not
     * show yet are counted too.
     */
    private int getTotalAvailableUpdate(Peripheral peripheral) {

        int total = 0;

        for (Version.Type type : peripheral.supportVersionTypes()) {
            if (updateAvailable(peripheral, type)) {
                total++;
            }
        }
        return total;
    }

    /**
     * Single-type update with progress 1 of 1. Unlike updateFirmware(Peripheral), it neither
     * checks selection nor records the updater in currentFirmwareUpdaters. When it finishes,
     * firmwareUpdaterUploadDone still looks for later images in the list and may start them.
     */
    @Override
    public boolean updateFirmware(Peripheral peripheral, Version.Type versionType) {

        Firmware firmware = this.getFirmware(peripheral, versionType);
        if (firmware == null)
            return false;

        FirmwareManagerProgress firmwareManagerProgress = new FirmwareManagerProgress();
        firmwareManagerProgress.currentUpdate = 1;
        firmwareManagerProgress.totalUpdates = 1;

        this.currentProgress.put(peripheral.getAddress(), firmwareManagerProgress);

        this.startUpdateFirmware(this.getFirmwareUpdater(peripheral, firmware));
        return true;
    }

    /**
     * Bushido and Genius require a BushidoGeniusFirmware; the Vortex family casts the image and
     * peripheral directly; any other case yields null.
     */
    private FirmwareUpdater getTacxFirmwareUpdater(Peripheral peripheral, TacxFirmware tacxFirmware) {
        if (tacxFirmware != null && peripheral != null) {
            if (peripheral.getPeripheralType().equals(PeripheralType.BUSHIDO) && tacxFirmware instanceof BushidoGeniusFirmware) {
                return new BushidoFirmwareUpdater((BushidoGeniusFirmware) tacxFirmware, peripheral);
            } else if (peripheral.getPeripheralType().equals(PeripheralType.FLOW) || peripheral.getPeripheralType().equals(PeripheralType.VORTEX) || peripheral.getPeripheralType().equals(PeripheralType.FLUX) || peripheral.getPeripheralType().equals(PeripheralType.FLUX_2)) {
                return new VortexFirmwareUpdater((VortexFirmware) tacxFirmware, (BaseVortexPeripheral) peripheral);
            } else if (peripheral.getPeripheralType().equals(PeripheralType.GENIUS) && tacxFirmware instanceof BushidoGeniusFirmware) {
                return new GeniusFirmwareUpdater((BushidoGeniusFirmware) tacxFirmware, peripheral);
            }
        }
        return null;
    }

    /**
     * Starts a given Tacx image directly, recording the updater under its peripheral's address; it
     * neither checks for a running updater nor sets progress.
     */
    public boolean updateTacxFirmware(Peripheral peripheral, TacxFirmware tacxFirmware) {

        synchronized (this.currentFirmwareUpdaters) {
            FirmwareUpdater fUpdate = this.getTacxFirmwareUpdater(peripheral, tacxFirmware);

            if (fUpdate != null) {
                this.currentFirmwareUpdaters.put(getPeripheral(fUpdate).getAddress(), fUpdate);

                this.startUpdateFirmware(fUpdate);
                return true;
            }

            return false;
        }
    }

    /**
     * Cancels and forgets the running updater if there is one; the CANCELED state event is sent in
     * either case.
     */
    @Override
    public void cancelFirmware(Peripheral peripheral) {
        synchronized (this.currentFirmwareUpdaters) {
            FirmwareUpdater currentFwUpdate = this.currentFirmwareUpdaters.get(peripheral.getAddress());

            if (currentFwUpdate != null) {
                currentFwUpdate.cancelUpdate();
                this.currentFirmwareUpdaters.remove(peripheral.getAddress());
            }

            this.sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.CANCELED, peripheral));
        }
    }

    @Override
    public void addDelegate(FirmwareManagerDelegate FDelegate) {
        this.delegates.add(FDelegate);
    }

    @Override
    public void removeDelegate(FirmwareManagerDelegate FDelegate) {
        this.delegates.remove(FDelegate);
    }

    /**
     * The secure updater built for a SecureBootPeripheral holds no DFU peripheral, so the
     * secure-boot one is used; the cast assumes only that updater returns null here.
     */
    private Peripheral getPeripheral(FirmwareUpdater fwUpdate) {
        Peripheral peripheral = fwUpdate.getPeripheral();
        if (peripheral == null) {
            peripheral = ((SecureNordicFirmwareUpdater) fwUpdate).getSecureBootPeripheral();
        }
        return peripheral;
    }

    /**
     * Rescales the updater's own percentage into the share of the whole multi-image update, then
     * forwards it as a progress event.
     */
    @Override
    public void firmwareUpdaterProgress(FirmwareUpdater firmwareUpdater, double progress) {

        Peripheral peripheral = getPeripheral(firmwareUpdater);
        FirmwareManagerProgress firmwareManagerProgress = this.currentProgress.get(peripheral.getAddress());

        // The overall progress is not calculated while a nordic updater waits on its reboot timer, nor for the secure nordic updater.
        boolean isNotRebooting = !(firmwareUpdater instanceof NordicFirmwareUpdater) || !((NordicFirmwareUpdater) firmwareUpdater).isRebootTimer();
        boolean isNotSecureNordic = !(firmwareUpdater instanceof SecureNordicFirmwareUpdater);

        if (isNotRebooting && isNotSecureNordic && firmwareManagerProgress != null) {
            int totalUpdates = firmwareManagerProgress.totalUpdates;
            int currentUpdate = firmwareManagerProgress.currentUpdate;
            double total = totalUpdates;

            // Each image fills 1/total of the range, offset by the images already done, truncated
            // to two decimals. Example: total 2, current 2, progress 50 gives 25 + 50 = 75.0;
            // total 3, current 1, progress 33.333 gives 11.111, so int(1111.1) / 100 = 11.11.
            progress = (int) ((progress / total + 100.0 / total * (currentUpdate - 1)) * 100.0) / 100.0;
        }

        sentEvent(new FirmwareUpdateProgressEvent(progress, getPeripheral(firmwareUpdater)));
    }

    /**
     * Detaches from the finished updater. The map entry is removed only when isDone, and before
     * startNextFirmwareUpdater, whose containsKey check would otherwise refuse to start. The next
     * image found here only decides between completing and continuing; startNextFirmwareUpdater
     * searches again from the finished image. A not-done updater leaves everything as it is.
     */
    @Override
    public void firmwareUpdaterUploadDone(FirmwareUpdater fwUpdate) {

        fwUpdate.removeDelegate(this);

        Peripheral peripheral = getPeripheral(fwUpdate);
        Firmware nextFirmware = getNextAvailableFirmware(peripheral, fwUpdate.getFirmware());
        if (fwUpdate.isDone()) {
            this.currentFirmwareUpdaters.remove(peripheral.getAddress());

            if (nextFirmware == null) {
                onCompleted(peripheral);
            } else {
                this.currentProgress.get(peripheral.getAddress()).currentUpdate++;
                this.startNextFirmwareUpdater(peripheral, fwUpdate.getFirmware());
            }
        }
    }

    /**
     * Drops a status equal to the previous one. PREPARING keeps the screen on; CANCELLED shows a
     * dialog chosen by peripheral type and detaches; FAILED only detaches. Every accepted status
     * is then published with its localized text.
     */
    @Override
    public void firmwareUpdaterStatus(FirmwareUpdater fwUpdate, UpdateState updateState) {
        if (lastState != null && lastState.equals(updateState)) {
            return;
        }
        Peripheral peripheral = getPeripheral(fwUpdate);

        lastState = updateState;

        switch (updateState) {
            case PREPARING:
                InstanceManager.resourceManager().keepScreenOn(true);
                break;
            case CANCELLED:
                switch (peripheral.getPeripheralType()) {
                    case BUSHIDO:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_bushido"));
                        break;
                    case FLOW:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_flow"));
                        break;
                    case VORTEX:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_vortex"));
                        break;
                    case FLUX:
                    case FLUX_2:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_flux"));
                        break;
                    case NEO:
                    case NEO_SMART_BIKE:
                    case NEO_2:
                    case NEO_2T:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_neo"));
                        break;
                    case GENIUS:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_genius"));
                        break;
                    case MAGNUM:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_cancelled_text_magnum"));
                        break;
                    case SATORI:
                        this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_cancelled_title", "firmware_cancelled_text_satori"));
                        break;
                    default:
                        break;
                }
                fwUpdate.removeDelegate(this);
                break;
            case FAILED:
                fwUpdate.removeDelegate(this);
                break;
            default:
                break;
        }

        // Send the state with the text for its text key; when done, the text also gets the update counters
        String updatestateText = InstanceManager.resourceManager().getStringByKey(updateState.getTextKey());
        if (updateState.equals(UpdateState.DONE)) {

            // For DONE, the phrase gets the current and total counters filled in, e.g. 2 and 3 for
            // the second of three images.
            FirmwareManagerProgress firmwareManagerProgress = getProgress(peripheral);
            String text = InstanceManager.resourceManager().getPhrase(updatestateText, "current", "" + firmwareManagerProgress.currentUpdate,
                    "total", "" + firmwareManagerProgress.totalUpdates);

            this.sentEvent(new FirmwareUpdateStateEvent(fwUpdate, updateState, text));
        } else {
            this.sentEvent(new FirmwareUpdateStateEvent(fwUpdate, updateState, updatestateText));
        }
    }

    /**
     * Sends the COMPLETED state event, tells delegates and shows a completion dialog for the
     * listed types; other types get no dialog. The peripheral's stored versions are reset last,
     * after all events for it have been sent.
     */
    public void onCompleted(Peripheral peripheral) {
        sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.COMPLETED, peripheral));
        delegates(firmwareManagerDelegate ->  firmwareManagerDelegate.firmwareManagerUpdateCompleted(this, peripheral));

        switch (peripheral.getPeripheralType()) {
            case BUSHIDO:
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_complete_text_bushido", false, true));
                break;
            case VORTEX:
            case FLOW:
            case FLUX:
            case FLUX_2:
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_complete_text_flux", false, true));
                break;
            case NEO:
            case NEO_SMART_BIKE:
            case NEO_2:
            case NEO_2T:
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_complete_text_neo", false, true));
                break;
            case MAGNUM:
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_complete_text_flux", false, true));
                break;
            case GENIUS:
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_complete_title", "firmware_complete_text_genius", false, true));
                break;
            default:
                break;
        }
        peripheral.resetVersions();
    }

    /**
     * Called when the user confirms the completion dialog; it asks the store review manager for a
     * review.
     */
    @Override
    public void handleCompleteOk() {
        InstanceManager.storeReviewManager().requestReview();
    }

    /**
     * Shows the error's text key in a dialog; the updater stays registered and in the map.
     */
    @Override
    public void firmwareUpdaterUploadError(FirmwareUpdater fwUpdate, FirmUpdaterError firmUpdaterError) {
        this.sentEvent(new FirmwareDialogEvent(getPeripheral(fwUpdate), "firmware_error_title", firmUpdaterError.getTextKey()));
    }

    /**
     * Remembers state events so getLastFirmwareManagerStateEvent and the STARTED guard see the
     * latest one, then hands every event to each delegate on the caller's thread.
     */
    public void sentEvent(BaseEvent event) {
        if (event instanceof FirmwareManagerStateEvent) {
            this.lastFirmwareManagerStateEvent = (FirmwareManagerStateEvent) event;
        }
        delegates(firmwareManagerDelegate ->  firmwareManagerDelegate.firmwareManagerEvent(this, event));
    }

    /**
     * A newly selected peripheral puts the manager back into DISCOVERING.
     */
    @Override
    public void peripheralSelected(PeripheralManager peripheralManager, Peripheral peripheral) {
        this.sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.DISCOVERING, peripheral));
    }

    /**
     * Cancels only when an updater is running, so deselecting an idle peripheral sends no CANCELED
     * event.
     */
    @Override
    public void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral) {
        FirmwareUpdater fwUpdate = this.currentFirmwareUpdaters.get(peripheral.getAddress());
        if (fwUpdate != null) {
            this.cancelFirmware(peripheral);
        }
    }

    /**
     * The guard reads the last state event of any peripheral, not only this one.
     */
    @Override
    public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent baseEvent) {
        if (baseEvent instanceof AllVersionsDiscoveredEvent) {
            // No check while an update has been started
            if (!lastFirmwareManagerStateEvent.firmwareManagerState.equals(FirmwareManagerState.STARTED)) {
                this.checkFirmware(peripheral);
            }
        }
    }

    /**
     * Same check as above, run when the peripheral reports ready.
     */
    @Override
    public void peripheralReady(PeripheralManager peripheralManager, Peripheral peripheral) {
        if (!lastFirmwareManagerStateEvent.firmwareManagerState.equals(FirmwareManagerState.STARTED)) {
            this.checkFirmware(peripheral);
        }
    }

    /**
     * Returns the entry after currentFirmware, using equals through indexOf; null or an absent
     * image gives -1 + 1 = 0, the first entry. With [app, boot], app gives boot and boot gives
     * index 2, past the end, so null. It requires a loaded list for the peripheral's type.
     */
    private Firmware getNextFirmware(Peripheral peripheral, Firmware currentFirmware) {
        ArrayList<Firmware> firmwareList = this.getFirmwareList(peripheral);
        int nextIndex = firmwareList.indexOf(currentFirmware) + 1;
        if (firmwareList.size() > nextIndex)
            return firmwareList.get(nextIndex);

        return null;
    }

    /**
     * Skips entries that need no update, recursing once per entry, so the depth is bounded by the
     * list length.
     */
    private Firmware getNextAvailableFirmware(Peripheral peripheral, Firmware previousFirmware) {
        Firmware nextFirmware = getNextFirmware(peripheral, previousFirmware);

        if (nextFirmware == null)
            return null;

        if (updateAvailable(peripheral, nextFirmware.getVersion().getType()))
            return nextFirmware;
        else
            return getNextAvailableFirmware(peripheral, nextFirmware);
    }

    /**
     * Acts only while an update runs for this peripheral. On iOS, a NEO Nordic updater in its
     * discovery workaround gets a reset-Bluetooth dialog, and the peripheral is disconnected in
     * every case that gets this far.
     */
    @Override
    public void peripheralUnableToSubscribe(PeripheralManager peripheralManager, Peripheral peripheral, UUID characteristicUuid, UUID serviceUuid) {
        FirmwareUpdater fwUpdate = this.currentFirmwareUpdaters.get(peripheral.getAddress());
        if (fwUpdate == null)
            return;

        boolean showDialog = InstanceManager.isIos() && fwUpdate instanceof NordicFirmwareUpdater && getPeripheral(fwUpdate).getPeripheralType().equals(PeripheralType.NEO) && ((NordicFirmwareUpdater) fwUpdate).isDiscoveryWorkaround();
        if (showDialog) {
            this.sentEvent(new FirmwareDialogEvent(getPeripheral(fwUpdate), "firmware_reset_bluetooth_title", "firmware_reset_bluetooth_text"));
        }

        peripheral.disconnect();
    }

    /**
     * A null zip loads the newest stored directory; otherwise the zip is loaded. Either way the
     * current brake is rechecked against the new set.
     */
    @Override
    public synchronized void loadFirmwareOnStartup(byte[] zipBytes) {
        if (zipBytes == null) {
            this.loadDefaultFirmware();
            this.checkFirmwareCurrentBrake();
        } else {
            this.loadFirmwareFromZip(zipBytes);
            this.checkFirmwareCurrentBrake();
        }
    }


    /**
     * Handles both the update JSON and each firmware file, selected by name. For the JSON it
     * parses the list, checks every name, compares MD5 hashes, then copies local files and starts
     * the missing downloads; any other name just counts one file. The bytes are then written and
     * completion is checked. Synchronization makes concurrent downloader callbacks update the
     * counters one at a time.
     */
    @Override
    public synchronized void onDownloadCompleted(String name, byte[] bytes, String base64Md5Hash) {
        if (this.downloadedCancelled) {
            return;
        }

        File dir = this.firmwareReader.getDownloadDirectory();
        File saveFile = new File(dir, name);
        File fwRoot = this.firmwareReader.getLatestFirmware();

        if (name.equals(firmwareSettingsProvider.getFilename())) {
            // The JSON is saved as update.json rather than under its cloud name, so loadFirmware
            // finds it in the staged directory.
            saveFile = new File(dir, savedUpdateFilename);
            //clean up downloadDir
            dir.delete();
            // File.delete removes a directory only when it is empty; dir is fetched again from the
            // reader afterwards.
            dir = this.firmwareReader.getDownloadDirectory();

            String json;
            try {
                json = new String(bytes, "UTF-8");
                this.firmwareReader.readUpdate(json, firmwareSettingsProvider.isGarminOnly());
                for (FirmwareReader.Data f : this.firmwareReader.firmwareList) {
                    // Each listed name must stay inside both the staging directory and the current
                    // firmware root; a bad name aborts with a parsing-error dialog before any file
                    // is fetched.
                    resolveInside(dir, f.filename + "." + f.extension);
                    resolveInside(fwRoot, f.filename + "." + f.extension);
                }
            } catch (IOException | JSONException e) {
                InstanceManager.crashReporterManager().report(new FirmwareException("error downloading firmware json file"));
                sentEvent(new FirmwareDownloadDialogEvent("firmware_download_parsing_error", filesDownloaded, fileToDownload, false, false));
                return;
            }

            if (fwRoot != null) {
                // Hashes the stored update.json with MD5 and Base64-encodes it; contains() lets
                // the cloud hash string carry extra text around it.
                String calculatedString = null;
                try {
                    File existingFile = new File(fwRoot, savedUpdateFilename);
                    byte[] data = fileReader.readBytesFromFile(existingFile);
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(data, 0, data.length);
                    calculatedString = Base64.encodeToString(md.digest(), 2);
                } catch (NoSuchAlgorithmException | IOException e) {
                    InstanceManager.crashReporterManager().report(e);
                }

                // When the hashes match, nothing is written, the counters keep their old values
                // and the staging directory is not moved.
                if (calculatedString != null && base64Md5Hash != null && base64Md5Hash.contains(calculatedString)) {
                    // The update from the cloud is the same as the update on the device. No need to redownload everything
                    this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_up_to_date", this.filesDownloaded, this.fileToDownload, false, true));
                    return;
                }
            }

            // Example: 5 listed files with 2 found locally leave filesDownloaded at 2 after the
            // loop, and 3 downloads start; each later call adds 1 until 5 equals 5.
            this.fileToDownload = this.firmwareReader.firmwareList.size();
            this.filesDownloaded = 0;
            this.downloaders.clear();

            this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_downloading", this.filesDownloaded, this.fileToDownload, true, false));

            for (FirmwareReader.Data f : this.firmwareReader.firmwareList) {
                File oldFile = new File(fwRoot, f.filename + "." + f.extension);
                File newFile = new File(dir, f.filename + "." + f.extension);

                // A local copy counts as downloaded at once, so when every file exists locally the
                // completion check below fires during this same JSON call.
                if (oldFile.exists()) {
                    // Local file that matches with the update file was found
                    this.filesDownloaded++;
                    try {
                        FirmwareReader.copyFile(oldFile, newFile);
                    } catch (IOException e) {
                        InstanceManager.crashReporterManager().report(e);
                    }

                } else {
                    // No local file found that meets the requirements, so we download the one from the cloud 
                    String filenameWithType = f.filename + "." + f.extension;
                    FirmwareDownloader fwDownloader = new FirmwareDownloader(firmwareSettingsProvider.getBaseFirmwareUrl(), filenameWithType, this);
                    this.downloaders.add(fwDownloader);
                    fwDownloader.startDownload();
                }
            }
        } else {
            this.filesDownloaded++;
        }

        // A write failure is only reported; the file still counts toward completion.
        try {
            FirmwareReader.writeBytesToFile(saveFile, bytes);
        } catch (IOException e1) {
            InstanceManager.crashReporterManager().report(e1);
        }

        // Once every file is in, the staged set is validated and moved; the brake is rechecked
        // whatever the outcome.
        if (this.fileToDownload == this.filesDownloaded) {
            if (this.moveWhenValid(dir, fwRoot)) {
                this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_complete", this.filesDownloaded, this.fileToDownload, false, true));
            } else {
                this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_parsing_error", this.filesDownloaded, this.fileToDownload, false, false));
            }
            this.checkFirmwareCurrentBrake();
        } else {
            this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_downloading", this.filesDownloaded, this.fileToDownload, true, false));
        }
    }

    /**
     * Loads the staged directory into memory first. On success it renames the directory to a
     * timestamped firmware directory and deletes the old root; on failure it deletes the staged
     * directory and reloads the default set, so the in-memory firmware never stays on a rejected
     * download.
     */
    public boolean moveWhenValid(File dir, File fwRoot) {
        boolean result = this.loadFirmwareFromDirectory(dir);
        if (result) {
            dir.renameTo(this.firmwareReader.getFirmwareDirectory(System.currentTimeMillis()));

            if (fwRoot != null) {
                fwRoot.delete();
            }
        } else {
            if (dir != null) {
                dir.delete();
            }
            this.loadDefaultFirmware();
        }
        return result;
    }

    /**
     * Sets the flag before cancelling, so results that arrive meanwhile are dropped; the
     * downloader list is kept.
     */
    @Override
    public synchronized void cancelDownloading() {
        this.downloadedCancelled = true;
        for (FirmwareDownloader f : this.downloaders) {
            f.cancelDownload();
        }
    }

    /**
     * Shows the error dialog, then stops every other download, whose results the flag then drops.
     */
    @Override
    public synchronized void onDownloadFailed(String error) {
        this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_error", this.filesDownloaded, this.fileToDownload, false, false));
        this.cancelDownloading();
    }

    /**
     * Cancels cloud downloads first so a late download cannot replace the zip's set.
     * FirmwareZipReader turns the bytes into a directory that loadFirmware reads, and the zip flag
     * stays set even when loading fails.
     */
    @Override
    public synchronized boolean loadFirmwareFromZip(byte[] zipBytes) {
        this.cancelDownloading();
        this.usingZipFirmware = true;
        return this.loadFirmware(new FirmwareZipReader().read(zipBytes));
    }

    @Override
    public synchronized void loadDefaultFirmware() {
        // Loads from the newest firmware directory the reader knows.
        this.loadFirmwareFromDirectory(this.firmwareReader.getLatestFirmware());
    }

    public synchronized boolean loadFirmwareFromDirectory(File directory) {
        this.usingZipFirmware = false;
        return this.loadFirmware(directory);
    }

    /**
     * Clears the loaded set first, so a failed load leaves it partly filled or empty; a directory
     * without update.json loads nothing and returns true. result is combined with &&, so once one
     * entry fails, the later addNordicZipfile and addFirmware calls are skipped. IOException,
     * including a rejected file name, shows a download error; JSONException shows a parsing error;
     * checkVersion runs in every case.
     */
    public synchronized boolean loadFirmware(File directory) {
        boolean result = true;

        this.Firmwares.clear();
        File checkFile = new File(directory, savedUpdateFilename);
        if (checkFile.exists()) {
            try {
                byte[] jsonBytes = this.fileReader.readBytesFromFile(checkFile);
                String json = new String(jsonBytes, "UTF-8");

                this.firmwareReader.readUpdate(json, firmwareSettingsProvider.isGarminOnly());
                // The developer and downgrade flags come from each newly read update JSON,
                // replacing the previous values.
                this.setDeveloperMode(firmwareReader.developerMode);
                this.setAllowDowngradeWhenVersionIsDifferent(firmwareReader.allowDowngradeWhenVersionIsDifferent);
                for (FirmwareReader.Data f : this.firmwareReader.firmwareList) {
                    File ff = resolveInside(directory, f.filename + "." + f.extension);
                    byte[] firmwareBytes = this.fileReader.readBytesFromFile(ff);
                    // Special case for magnum A and B version types
                    if (f.peripheralType.equals(PeripheralType.MAGNUM)) {
                        MagnumPackReader magnumPackReader = new MagnumPackReader(firmwareBytes, f);
                        if (magnumPackReader.isValid()) {
                            // The profile is built with null arguments only to list the version
                            // types a Magnum supports; each type present in the pack is added as
                            // its own Nordic zip.
                            MagnumSpecificProfile magnumSpecificProfile = new MagnumSpecificProfile(null, null);
                            for (Version.Type type:magnumSpecificProfile.supportVersionTypes()) {
                                MagnumPackReader.Data data = magnumPackReader.firmwareList.get(type);
                                if (data!=null) {
                                    result = result && addNordicZipfile(data.data, data.peripheralType, data.version, data.changes);
                                }
                            }
                        } else {
                            result = false;
                        }

                    } else {
                        result = result && this.addFirmware(firmwareBytes, f.filename, f.extension, f.peripheralType, f.version, f.changes);
                    }
                }
            } catch (IOException e) {
                InstanceManager.crashReporterManager().report(e);
                this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_error", this.filesDownloaded, this.fileToDownload, false, false));
                result = false;
            } catch (JSONException e) {
                InstanceManager.crashReporterManager().report(e);
                this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_parsing_error", this.filesDownloaded, this.fileToDownload, false, false));
                result = false;
            }
        }
        this.checkVersion();
        return result;
    }

    /**
     * A peripheral of UNKNOWN type gets a type derived from its DFU name first. An available
     * update sends UPDATE_AVAILABLE with the change notes and the developer flag; getChanges sends
     * its own changes event before that. Otherwise UP_TO_DATE is sent.
     */
    private void checkFirmware(Peripheral peripheral) {

        if (peripheral.getPeripheralType().equals(PeripheralType.UNKNOWN)) {
            peripheral.setPeripheralType(PeripheralType.getByDfuName(peripheral.getName()));
        }

        if (this.updateAvailable(peripheral)) {
            String changes = this.getChanges(peripheral);
            this.sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.UPDATE_AVAILABLE, peripheral, changes, isDeveloperMode()));
        } else {
            this.sentEvent(new FirmwareManagerStateEvent(FirmwareManagerState.UP_TO_DATE, peripheral));
        }
    }

    /**
     * Checks only the brake peripheral from the peripheral manager, and does nothing when there is
     * none.
     */
    @Override
    public void checkFirmwareCurrentBrake() {
        Peripheral currentBrakePeripheral = InstanceManager.peripheralManager().brakePeripheral();
        if (currentBrakePeripheral != null) {
            checkFirmware(currentBrakePeripheral);
        }
    }

    @Override
    public boolean isUsingZipFirmware() {
        return this.usingZipFirmware;
    }

    /**
     * While zip firmware is active, the default set is reloaded and the brake rechecked first. The
     * cancel flag is cleared, then only the update JSON is fetched; its completion enters
     * onDownloadCompleted with the settings filename, which starts the per-file downloads.
     */
    @Override
    public synchronized void updateFirmwareFromCloud() {
        if (this.usingZipFirmware) {
            this.loadDefaultFirmware();
            this.checkFirmwareCurrentBrake();
        }

        this.downloadedCancelled = false;
        FirmwareDownloader fwDownloader = new FirmwareDownloader(firmwareSettingsProvider.getBaseFirmwareUrl(), firmwareSettingsProvider.getFilename(), this);
        this.sentEvent(new FirmwareDownloadDialogEvent("firmware_download_searching", 0, 0, true, false));
        this.downloaders.add(fwDownloader);
        fwDownloader.startDownload();
    }

    @Override
    public FirmwareManagerStateEvent getLastFirmwareManagerStateEvent() {
        return lastFirmwareManagerStateEvent;
    }

    /**
     * Shows a start warning for the brake peripheral, using Bushido-specific text for a Bushido
     * and the general text otherwise; nothing is shown without a brake.
     */
    @Override
    public void showWarning() {
        Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();
        if (peripheral != null) {
            if (peripheral.getPeripheralType().equals(PeripheralType.BUSHIDO)) {
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_start_warning_title", "firmware_start_warning_text_bushido", true));
            } else {
                this.sentEvent(new FirmwareDialogEvent(peripheral, "firmware_start_warning_title", "firmware_start_warning_text", true));
            }
        }
    }
}
