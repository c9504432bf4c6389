/*
 * Singleton pull condition that holds while the shared peripheral manager has no heart rate
 * peripheral, the inverse of HrConnected.
 */
package tacx.android.devices.condition.unified;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.unified.InstanceManager;

@Singleton
public class HrNotConnected extends TypedPullCondition
{
    @Override
    public boolean isMet()
    {
        return InstanceManager.peripheralManager().hrPeripheral() == null;
    }
}
