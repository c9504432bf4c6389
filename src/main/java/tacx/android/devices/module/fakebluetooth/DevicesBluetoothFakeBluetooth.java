/*
 * Guice module that, via @OverridesModule, stands in for DevicesBluetooth and swaps in a fake
 * Bluetooth setup. The Bluetooth-annotated Logic becomes FakeBluetooth, and each LeDevice request
 * from the injector gets one shared FakeDevice.
 */
package tacx.android.devices.module.fakebluetooth;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import lormetra.rs.le.LeDevice;
import lormetra.rs.when.condition.Timer;
import lormetra.rs.when.logic.Logic;
import lormetra.rs.workingon.OverridesModule;

import tacx.android.core.annotation.Debug;
import tacx.android.devices.annotation.Bluetooth;
import tacx.android.devices.annotation.Devices;
import tacx.android.devices.bluetooth.FakeDevice;
import tacx.android.devices.data.adapter.PeripheralsAdapter;
import tacx.android.devices.logic.FakeBluetooth;
import tacx.android.devices.module.DevicesBluetooth;

@OverridesModule(DevicesBluetooth.class)
public class DevicesBluetoothFakeBluetooth extends AbstractModule {

    @Override
    protected void configure() {
        bind(Logic.class).annotatedWith(Bluetooth.class).to(FakeBluetooth.class);
        // Binds the annotated Timer and PeripheralsAdapter keys to their own plain classes, so
        // asking for the annotated key yields an ordinary instance of that class.
        bind(Timer.class).annotatedWith(Debug.class).to(Timer.class);
        bind(PeripheralsAdapter.class).annotatedWith(Devices.class).to(PeripheralsAdapter.class);
    }

    @Provides @Singleton
    LeDevice getLeDevice(Context context) {
        // The Context parameter is never read. Because of @Singleton, this FakeDevice is built
        // once and reused for later injections.
        return new FakeDevice();
    }
}
