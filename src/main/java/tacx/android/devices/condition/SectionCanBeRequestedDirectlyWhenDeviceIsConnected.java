/*
 * Singleton pull condition on a connected-device section component, met exactly when the component
 * says it can be requested directly while its device is connected.
 */
package tacx.android.devices.condition;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.android.devices.data.menu.ConnectedDeviceSectionComponent;

@Singleton
public class SectionCanBeRequestedDirectlyWhenDeviceIsConnected extends TypedPullCondition<ConnectedDeviceSectionComponent> {

    @Override
    public boolean isMet(ConnectedDeviceSectionComponent thing) {
        return thing.canBeRequestedDirectlyWhenDeviceIsConnected();
    }
}
