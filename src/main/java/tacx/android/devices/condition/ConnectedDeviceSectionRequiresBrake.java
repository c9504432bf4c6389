/*
 * Singleton pull condition on a connected-device section component, met exactly when that
 * component's requiresDeviceIsBrake() returns true.
 */
package tacx.android.devices.condition;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.android.devices.data.menu.ConnectedDeviceSectionComponent;

@Singleton
public class ConnectedDeviceSectionRequiresBrake extends TypedPullCondition<ConnectedDeviceSectionComponent> {

    @Override
    public boolean isMet(ConnectedDeviceSectionComponent thing) {
        return thing.requiresDeviceIsBrake();
    }
}
