/*
 * Guice module that supplies one shared Session, built by the mocked MBCalibrate class from the
 * ManyDevices session object and an AntBytesHelper. configure adds no bindings.
 */
package tacx.android.devices.module.mbcalibrate;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.android.devices.annotation.mock.ManyDevices;
import tacx.unified.communication.util.AntBytesHelper;

public class MBCalibrate extends AbstractModule{
    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    Session getSession(@ManyDevices SessionObject sessionObject, AntBytesHelper antBytesHelper) {
        return new tacx.unified.communication.bluetooth.mocked.MBCalibrate().getSession(sessionObject, antBytesHelper);
    }
}
