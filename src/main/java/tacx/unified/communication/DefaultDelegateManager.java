/*
 * Implements DelegateManager, which declares no methods, so it adds nothing.
 */
package tacx.unified.communication;

public class DefaultDelegateManager implements DelegateManager {
}
