/*
 * Declares no members of its own and only extends LifecycleManager, so implementations supply the
 * same activity and feedback methods.
 */
package tacx.android.core.util;

public interface ExternalSdkManager extends LifecycleManager {
}
