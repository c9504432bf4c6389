/*
 * Guice module that replaces DevicesBluetooth so the app runs against a mocked LE stack. An
 * injected Session is wrapped once in an LeSessionController, which yields the LeDeviceMock that
 * is also handed out as the LeDevice. Bluetooth on/off checks become settable mock conditions, and
 * Bluetooth requests are only recorded. An eagerly created MenuMocks adds debug menu entries that
 * start sessions on that same controller.
 */
package tacx.android.devices.module.mockbluetooth;

import android.content.Context;
import android.view.MenuItem;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Provides;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.le.LeDevice;
import lormetra.rs.le.mock.LeDeviceMock;
import lormetra.rs.le.mock.LeSessionController;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;
import lormetra.rs.when.TypedPullCondition;
import lormetra.rs.workingon.OverridesModule;

import javax.inject.Singleton;

import tacx.android.devices.act.bluetooth.RequestBluetooth;
import tacx.android.devices.annotation.BluetoothDisabled;
import tacx.android.devices.annotation.BluetoothEnabled;
import tacx.android.devices.annotation.mock.BushidoAndHr;
import tacx.android.devices.annotation.mock.ManyDevices;
import tacx.android.devices.module.DevicesBluetooth;
import tacx.android.ui.base.MockMenuManager;
import tacx.unified.communication.bluetooth.mocked.BluetoothMockBluetooth;
import tacx.unified.communication.util.AntBytesHelper;

/**
 *  MB - MockBluetooth
 */
@OverridesModule(DevicesBluetooth.class)
public class DevicesBluetoothMockBluetooth extends AbstractModule  {

        @Override
        protected void configure() {
                // Both condition mocks start with their flag true, so by default Bluetooth reads
                // as on. Each keeps its own flag, so setting one does not change the other.
                bind(TypedPullCondition.class).annotatedWith(BluetoothDisabled.class).to(MockBluetoothDisabled.class);
                bind(TypedPullCondition.class).annotatedWith(BluetoothEnabled.class).to(MockBluetoothEnabled.class);
                bind(RequestBluetooth.class).to(MockRequestBluetooth.class);

                // Eager, so the mock menu entries are registered when the injector is created
                // rather than on first use.
                bind(MenuMocks.class).asEagerSingleton();
        }

        /* provides */

        @Provides @Singleton
        LeSessionController getController(Session session) {
                // The Session comes from whichever module binds it, such as the MB modules. The
                // controller wraps it once and is shared.
                return BluetoothMockBluetooth.getController(session);
        }

        @Provides @Singleton
        LeDeviceMock getMockDevice(LeSessionController controller) {
                // Built from the shared controller, so the mock device and the menu entries drive
                // the same session.
                return BluetoothMockBluetooth.getMockDevice(controller);
        }

        @Provides @Singleton
        AntBytesHelper getAntBytesHelper(AntBytes antBytes) {
                // One helper wrapping the injected AntBytes, shared by the Session providers that
                // ask for it.
                return new AntBytesHelper(antBytes);
        }

        @Provides @ManyDevices
        SessionObject getManyDevicesSessionObject() {
                // The qualified providers let each MB module pick which canned session object to
                // use. They are unscoped, so each request calls the factory again.
                return BluetoothMockBluetooth.getManyDevicesSessionObject();
        }

        @Provides @BushidoAndHr
        SessionObject getBushidoAndHrSessionObject() {
                return BluetoothMockBluetooth.getBushidoAndHrSessionObject();
        }

        /**
         * Returns the singleton mock itself, so code injecting LeDevice and code injecting
         * LeDeviceMock hold the same object.
         */
        @Provides @Singleton
        LeDevice getMockDevice(LeDeviceMock mock) {
                return mock;
        }

        /* nested */

        static class MenuMocks {

                /**
                 * Adds one "Mock BT" entry per event source name of the controller's session, each
                 * starting that named session when clicked. It then adds a "Default Session" entry
                 * that calls startSession with null. With a null controller, no entries are added.
                 */
                @Inject
                MenuMocks(MockMenuManager mockMenuManager, final LeSessionController controller) {
                        if (controller != null) {
                                // menu is final so each anonymous listener captures its own source
                                // name.
                                for (final String menu : controller.getSession().getEventSourceNames()) {
                                        mockMenuManager.addMockMenu("Mock BT", menu,
                                                new MenuItem.OnMenuItemClickListener() {
                                                        @Override
                                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                                                controller.startSession(menu);
                                                                return true;
                                                        }
                                                });
                                }
                                mockMenuManager.addMockMenu("Mock BT", "Default Session",
                                        new MenuItem.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem menuItem) {
                                                        controller.startSession(null);
                                                        return true;
                                                }
                                        });
                        }
                }
        }

        /* nested */

        @Singleton
        public static class MockBluetoothEnabled extends TypedPullCondition {
                /**
                 * Starts true, so isMet reports enabled until setEnabled(false) is called.
                 */
                boolean enabled = true;

                @Override
                public boolean isMet() {
                        return enabled;
                }

                public void setEnabled(boolean value) {
                        enabled = value;
                }
        }

        @Singleton
        public static class MockBluetoothDisabled extends TypedPullCondition {
                boolean enabled = true;

                @Override
                public boolean isMet() {
                        // Inverted, so it is met only when the flag is false; the default true
                        // leaves this condition unmet.
                        return !enabled;
                }

                public void setEnabled(boolean value) {
                        enabled = value;
                }
        }

        @Singleton
        public static class MockRequestBluetooth extends RequestBluetooth {
                /**
                 * Set by act instead of making a real request, so a test can check whether
                 * Bluetooth was requested. Nothing here resets it to false.
                 */
                public boolean called = false;

                @javax.inject.Inject
                public MockRequestBluetooth(Context context) {
                        super(context);
                }

                @Override
                public void act(Object... args) {
                        // The arguments are ignored.
                        this.called = true;
                }
        }

}
