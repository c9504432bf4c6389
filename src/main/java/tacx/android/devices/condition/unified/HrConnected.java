/*
 * Singleton pull condition that holds while the shared peripheral manager has a heart rate
 * peripheral, the inverse of HrNotConnected.
 */
package tacx.android.devices.condition.unified;

import lormetra.rs.when.TypedPullCondition;

import javax.inject.Singleton;

import tacx.unified.InstanceManager;

@Singleton
public class HrConnected extends TypedPullCondition
{
    @Override
    public boolean isMet()
    {
        return InstanceManager.peripheralManager().hrPeripheral() != null;
    }
}
