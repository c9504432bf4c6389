/*
 * A pull condition, checked when asked: it compares the current time with when ResetBlockerTimeout
 * was last called.
 */
package tacx.android.core.condition;

import lormetra.rs.when.TypedPullCondition;

import tacx.android.core.act.ResetBlockerTimeout;

/**
 * Met once the timeout (milliseconds) has passed since the blocker was last reset.
 */
public class NotBlocked extends TypedPullCondition {

    private final long timeout;
    private final ResetBlockerTimeout resetBlockerTimeout;

    public NotBlocked(Long timeout, ResetBlockerTimeout resetBlockerTimeout) {
        this.timeout = timeout;
        this.resetBlockerTimeout = resetBlockerTimeout;
    }

    @Override
    public boolean isMet() {
        // Example: with timeout 5000 and lastCalled 3 s ago, 3000 >= 5000 is false; two seconds
        // later it holds.
        return System.currentTimeMillis() - resetBlockerTimeout.lastCalled >= timeout;
    }
}
