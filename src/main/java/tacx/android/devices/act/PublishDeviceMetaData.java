/*
 * When metadata is found for an event, wraps that event, the matching metadata field and its
 * setting into a DeviceMetaData and posts it on the bus.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.robo.act.CreateAndPublishMetaData;
import lormetra.rs.when.robo.act.PublishEvent;

import tacx.android.devices.data.DeviceMetaData;
import tacx.android.devices.data.DeviceMetaDataFields;

public class PublishDeviceMetaData extends CreateAndPublishMetaData<DeviceMetaDataFields> {

    PublishEvent publish;

    /**
     * Not injected, unlike its sibling classes, so each caller builds one with its own event
     * class, field and setting.
     */
    public PublishDeviceMetaData(Bus bus, Class clazz, DeviceMetaDataFields metDataField, String setting) {
        super(bus, clazz, metDataField, setting);
        // A separate publisher just for DeviceMetaData, with its third flag false where the other
        // publishers pass true.
        publish = new PublishEvent(bus, true, false, DeviceMetaData.class);
    }

    @Override
    public void onMetaDataFound(Object event, DeviceMetaDataFields deviceMetaDataFields, String setting) {
        // One DeviceMetaData is built and posted for each found event.
        publish.act(new DeviceMetaData(event, deviceMetaDataFields, setting));
    }
}
