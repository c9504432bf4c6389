/*
 * Guice module whose only binding supplies the Session, built by the mocked MBBushido class of the
 * same name from the BushidoAndHr session object, the AntBytes and an AntBytesHelper.
 */
package tacx.android.devices.module.mbbushido;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.le.session.Session;
import lormetra.rs.le.session.SessionObject;

import tacx.android.devices.annotation.mock.BushidoAndHr;
import tacx.unified.communication.util.AntBytesHelper;

/**
 *  MB - MockBluetooth
 */
public class MBBushido extends AbstractModule {

    @Override
    protected void configure() {
    }

    /**
     * Not scoped, so each injection of Session builds a new session through the mocked class.
     */
    @Provides
    public Session getSession(@BushidoAndHr SessionObject sessionObject, AntBytes antBytes, AntBytesHelper antBytesHelper) {
        return new tacx.unified.communication.bluetooth.mocked.MBBushido().getSession(sessionObject, antBytes, antBytesHelper);
    }
}
