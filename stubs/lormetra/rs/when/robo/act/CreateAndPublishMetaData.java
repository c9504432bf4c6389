// Stand-in for lormetra's CreateAndPublishMetaData: for each thing of the given class, reports the fixed field
// and setting; by default as a MetaData event on the bus.
package lormetra.rs.when.robo.act;

import com.squareup.otto.Bus;

import lormetra.rs.when.Act;
import lormetra.rs.when.MetaData;

public class CreateAndPublishMetaData<F> implements Act {
    private final Class clazz;
    private final F field;
    private final String setting;
    private final PublishEvent publish;

    public CreateAndPublishMetaData(Bus bus, Class clazz, F metaDataField, String setting) {
        this.clazz = clazz;
        this.field = metaDataField;
        this.setting = setting;
        publish = new PublishEvent(bus, true, false, MetaData.class);
    }

    @Override
    public void act(Object... things) {
        for (Object thing : things) {
            if (clazz.isInstance(thing)) onMetaDataFound(thing, field, setting);
        }
    }

    public void onMetaDataFound(Object thing, F field, String setting) {
        publish.act(new MetaData<>(thing, field, setting));
    }
}
