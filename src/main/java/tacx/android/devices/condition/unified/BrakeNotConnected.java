/*
 * Singleton pull condition that holds while the shared peripheral manager reports no brake
 * peripheral, the inverse of BrakeConnected.
 */
package tacx.android.devices.condition.unified;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.unified.InstanceManager;

@Singleton
public class BrakeNotConnected extends TypedPullCondition
{
    @Override
    public boolean isMet()
    {
        return InstanceManager.peripheralManager().brakePeripheral() == null;
    }
}
