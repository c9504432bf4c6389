// Stand-in for lormetra's TypedPullCondition: a condition a rule asks when it fires. A subclass's public
// isMet(X) is asked with the first pushed thing that is an X; with no such method or thing, isMet() is asked.
package lormetra.rs.when;

import java.lang.reflect.Method;

public class TypedPullCondition<T> {

    public boolean isMet() {
        return false;
    }

    public boolean isMet(T thing) {
        return isMet();
    }

    boolean met(Object[] things) {
        for (Method m : getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals("isMet") || types.length != 1 || m.isBridge() || m.getDeclaringClass() == TypedPullCondition.class) continue;
            for (Object thing : things) {
                if (W.fits(types[0], thing)) return (Boolean) W.invoke(this, m, new Object[]{thing});
            }
        }
        return isMet();
    }
}
