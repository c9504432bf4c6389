/*
 * The two states of a loading screen: showing or hidden.
 */
package tacx.android.core.data.enums;

public enum LoadingScreenStatus {
    SHOWING,
    HIDDEN;
}
