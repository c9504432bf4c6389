package tacx.unified.communication;

/**
 * Marker type with no methods.
 */
public interface DelegateManager {
    // Empty interface
}
