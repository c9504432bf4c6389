package tacx.unified.ui.base;

/**
 * Interface for all Observables, should be an extension from this interface for specific use-cases
 */
public interface BaseViewModelObservable {
}
