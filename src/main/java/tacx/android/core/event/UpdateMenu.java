package tacx.android.core.event;

/**
 * Payload-free event; receivers react to its type alone.
 */
public class UpdateMenu {

    /**
     * broadcast to trigger calling invalidateOptionsMenu
     */
    public UpdateMenu() {

    }

}
