/*
 * Singleton push condition listening on the Otto bus for DeviceMetaData posts, firing an event
 * with the data's object whenever a peripheral's connection value reports connecting.
 */
package tacx.android.devices.condition;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.DeviceMetaData;
import tacx.android.devices.data.DeviceMetaDataFields;

@Singleton
public class PeripheralConnecting extends BasePushCondition {
    @Inject
    public PeripheralConnecting(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void deviceMetaData(DeviceMetaData data) {
        // All three tests must hold: the field is CONNECTION, the value is non-null, and it maps
        // to CONNECTING; the null test comes first so connection() never receives null.
        if (data.field.equals(DeviceMetaDataFields.CONNECTION) &&
                data.value != null &&
                DeviceMetaDataFields.Connection.connection(data.value).equals(DeviceMetaDataFields.Connection.CONNECTING))
            event(data.object);
    }
}
