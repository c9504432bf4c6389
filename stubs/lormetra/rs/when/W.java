// Stand-in for lormetra's W: builds a rule and registers it on its push conditions when then(..) is called.
// W.hen(key).or(key).is(push).or(push).and(pull).and().not(pull).then(act).with(..).and(act).withOnly(..)
package lormetra.rs.when;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class W {
    private final List<Object> keys = new ArrayList<>();
    private final List<BasePushCondition> pushes = new ArrayList<>();
    private final List<TypedPullCondition> anyOf = new ArrayList<>();
    private final List<Object> allOf = new ArrayList<>();
    private final List<Boolean> negated = new ArrayList<>();
    private boolean not;
    /** Per act: {act, extra arguments (with), only arguments (withOnly)}. */
    private final List<Object[]> acts = new ArrayList<>();

    /** A rule for keyed events whose key equals key (a DefaultConditionThing: its content). */
    public static W hen(Object key) {
        W w = new W();
        w.keys.add(key);
        return w;
    }

    public static W hen(BasePushCondition condition) {
        return new W().is(condition);
    }

    /** A pull condition, to be or-ed with others and used in and(W). */
    public static W hen(TypedPullCondition condition) {
        return new W().or(condition);
    }

    public W is(BasePushCondition condition) {
        pushes.add(condition);
        return this;
    }

    public W or(Object key) {
        keys.add(key);
        return this;
    }

    public W or(BasePushCondition condition) {
        return is(condition);
    }

    public W or(TypedPullCondition condition) {
        anyOf.add(condition);
        return this;
    }

    public W and(TypedPullCondition condition) {
        return term(condition);
    }

    public W and(W anyOfConditions) {
        return term(anyOfConditions);
    }

    /** The condition of the following not(..) must not be met. */
    public W and() {
        not = true;
        return this;
    }

    public W not(TypedPullCondition condition) {
        return term(condition);
    }

    private W term(Object condition) {
        allOf.add(condition);
        negated.add(not);
        not = false;
        return this;
    }

    /** Registers the rule; the act gets the pushed things. */
    public W then(Act act) {
        for (BasePushCondition push : pushes) push.rules.add(this);
        return and(act);
    }

    public W and(Act act) {
        acts.add(new Object[]{act, new Object[0], null});
        return this;
    }

    /** The last act gets these after the pushed things. */
    public W with(Object... args) {
        acts.get(acts.size() - 1)[1] = args;
        return this;
    }

    /** The last act gets only these. */
    public W withOnly(Object... args) {
        acts.get(acts.size() - 1)[2] = args;
        return this;
    }

    void fire(boolean keyed, Object key, Object[] things) {
        if (!keys.isEmpty() && !(keyed && matches(key))) return;
        if (!met(things)) return;
        for (Object[] act : acts) {
            Object[] extra = (Object[]) act[1];
            Object[] args = act[2] != null ? ((Object[]) act[2]).clone() : new Object[things.length + extra.length];
            if (act[2] == null) {
                System.arraycopy(things, 0, args, 0, things.length);
                System.arraycopy(extra, 0, args, things.length, extra.length);
            }
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof DefaultConditionThing) args[i] = ((DefaultConditionThing) args[i]).get();
                else if (args[i] instanceof MaybeThing) args[i] = ((MaybeThing) args[i]).maybe();
            }
            ((Act) act[0]).fire(args);
        }
    }

    private boolean matches(Object key) {
        for (Object k : keys) {
            Object value = k instanceof DefaultConditionThing ? ((DefaultConditionThing) k).get() : k;
            if (value != null && value.equals(key)) return true;
        }
        return false;
    }

    private boolean met(Object[] things) {
        boolean any = anyOf.isEmpty();
        for (int i = 0; i < anyOf.size() && !any; i++) any = anyOf.get(i).met(things);
        if (!any) return false;
        for (int i = 0; i < allOf.size(); i++) {
            Object c = allOf.get(i);
            boolean met = c instanceof W ? ((W) c).met(things) : ((TypedPullCondition) c).met(things);
            if (met == negated.get(i)) return false;
        }
        return true;
    }

    static boolean fits(Class<?> type, Object thing) {
        return thing != null && type.isInstance(thing);
    }

    static Object invoke(Object target, Method method, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
