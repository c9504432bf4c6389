/*
 * Singleton pull condition that holds while the shared peripheral manager has a brake peripheral,
 * the inverse of BrakeNotConnected.
 */
package tacx.android.devices.condition.unified;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.unified.InstanceManager;

@Singleton
public class BrakeConnected extends TypedPullCondition
{
    @Override
    public boolean isMet()
    {
        return InstanceManager.peripheralManager().brakePeripheral() != null;
    }
}
