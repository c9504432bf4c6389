/*
 * Singleton pull condition that holds while the shared peripheral manager reports the ALIGN
 * capability, checked afresh on each query.
 */
package tacx.android.devices.condition.unified;

import com.google.inject.Singleton;

import lormetra.rs.when.TypedPullCondition;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Capability;

@Singleton
public class HasAlignCapability extends TypedPullCondition
{
    @Override
    public boolean isMet()
    {
        return InstanceManager.peripheralManager().hasCapability(Capability.ALIGN);
    }
}
