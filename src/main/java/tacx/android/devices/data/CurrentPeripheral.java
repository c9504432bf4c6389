/*
 * Keyed condition thing that holds a Peripheral, adding only a constructor that passes the key to
 * DefaultConditionThing.
 */
package tacx.android.devices.data;

import lormetra.rs.when.DefaultConditionThing;

import tacx.unified.communication.peripherals.Peripheral;

public class CurrentPeripheral extends DefaultConditionThing<Peripheral>
{
    public CurrentPeripheral(String key)
    {
        super(key);
    }
}
