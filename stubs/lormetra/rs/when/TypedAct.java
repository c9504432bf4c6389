// Stand-in for lormetra's TypedAct: act(Object...) calls the subclass's public act(..) overload that the
// arguments fit best, by runtime type, skipping arguments that fit no parameter.
package lormetra.rs.when;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TypedAct implements Act {

    /**
     * Parameters are bound in order, each to the next argument that is an instance of its type; the first
     * parameter left unbound and the ones after it get null (a varargs parameter takes every fitting
     * argument left). The overload with the most bound parameters wins, then the one with fewer parameters.
     * When no parameter can be bound, unmatched(args) runs.
     */
    @Override
    public void act(Object... args) {
        Method best = null;
        Object[] bestValues = null;
        int bestScore = 0;
        for (Method m : getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals("act") || m.isBridge() || (types.length == 1 && types[0] == Object[].class)) continue;
            Object[] values = new Object[types.length];
            int bound = 0, next = 0;
            for (; bound < types.length; bound++) {
                if (m.isVarArgs() && bound == types.length - 1) {
                    List<Object> rest = new ArrayList<>();
                    for (int i = next; i < args.length; i++) if (W.fits(types[bound].getComponentType(), args[i])) rest.add(args[i]);
                    values[bound] = rest.toArray((Object[]) Array.newInstance(types[bound].getComponentType(), rest.size()));
                    if (!rest.isEmpty()) bound++;
                    break;
                }
                int i = next;
                while (i < args.length && !W.fits(types[bound], args[i])) i++;
                if (i == args.length) break;
                values[bound] = args[i];
                next = i + 1;
            }
            int score = bound == 0 ? 0 : bound * 1000 - types.length * 2 - (m.isVarArgs() ? 1 : 0);
            if (score > bestScore) {
                best = m;
                bestValues = values;
                bestScore = score;
            }
        }
        if (best != null) call(best, bestValues);
        else unmatched(args);
    }

    protected void call(Method method, Object[] values) {
        W.invoke(this, method, values);
    }

    /** Runs when no act(..) overload fits; PublishEvent publishes the arguments instead. */
    protected void unmatched(Object[] args) {
    }
}
