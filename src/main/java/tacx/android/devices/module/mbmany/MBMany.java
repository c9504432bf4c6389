/*
 * Guice module that provides the Session from the mocked MBMany class. It feeds that class the
 * ManyDevices session object, the Bushido-annotated AntBytes and an AntBytesHelper.
 */
package tacx.android.devices.module.mbmany;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.android.devices.annotation.Bushido;
import tacx.android.devices.annotation.mock.ManyDevices;
import tacx.unified.communication.util.AntBytesHelper;

public class MBMany extends AbstractModule {

    @Override
    protected void configure() {

    }

    /**
     * Without a scope annotation, a fresh session is built on each injection. The Bushido
     * qualifier means an AntBytes binding carrying that annotation has to exist in the injector.
     */
    @Provides
    public Session getSession(@ManyDevices SessionObject sessionObject,
                              @Bushido AntBytes antBytes,
                              AntBytesHelper antBytesHelper) {
        return new tacx.unified.communication.bluetooth.mocked.MBMany().getSession(sessionObject, antBytes, antBytesHelper);
    }

}
