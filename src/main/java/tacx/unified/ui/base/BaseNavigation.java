/*
 * Empty marker type bounding the navigation held by view models.
 */
package tacx.unified.ui.base;

public interface BaseNavigation {
}
