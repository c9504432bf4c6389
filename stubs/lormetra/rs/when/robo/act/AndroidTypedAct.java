// Stand-in for lormetra's AndroidTypedAct: a TypedAct whose act methods marked OnUiThread run on the main
// thread (at once when already there, else posted).
package lormetra.rs.when.robo.act;

import java.lang.reflect.Method;

import lormetra.rs.when.TypedAct;
import lormetra.rs.when.robo.EventHelper;
import lormetra.rs.when.robo.OnUiThread;

public class AndroidTypedAct extends TypedAct {

    @Override
    public void fire(final Object[] things) {
        try {
            if (getClass().getMethod("act", Object[].class).isAnnotationPresent(OnUiThread.class)) {
                EventHelper.runOnUiThread(() -> act(things));
                return;
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        act(things);
    }

    @Override
    protected void call(final Method method, final Object[] values) {
        if (method.isAnnotationPresent(OnUiThread.class)) EventHelper.runOnUiThread(() -> super.call(method, values));
        else super.call(method, values);
    }
}
