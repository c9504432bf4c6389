/*
 * Singleton pull condition whose isMet returns true for any ConnectedDeviceSectionComponent given
 * to it, without inspecting the component.
 */
package tacx.android.devices.condition;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.android.devices.data.menu.ConnectedDeviceSectionComponent;

@Singleton
public class SectionIsConnectedDeviceSection extends TypedPullCondition<ConnectedDeviceSectionComponent> {

    @Override
    public boolean isMet(ConnectedDeviceSectionComponent thing) {
        return true;
    }
}
