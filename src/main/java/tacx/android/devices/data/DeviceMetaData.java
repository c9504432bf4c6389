/*
 * Metadata entry tying an owner key, such as a peripheral, to a DeviceMetaDataFields field and its
 * text value.
 */
package tacx.android.devices.data;

import lormetra.rs.when.MetaData;

public class DeviceMetaData extends MetaData<DeviceMetaDataFields>
{
    public DeviceMetaData(Object key, DeviceMetaDataFields keyChain, String value)
    {
        super(key, keyChain, value);
    }
}
