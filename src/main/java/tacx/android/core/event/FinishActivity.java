package tacx.android.core.event;

/**
 * Payload-free event; only its type matters to receivers.
 */
public class FinishActivity {

    /**
     * broadcast to ask Activities to finish
     */
    public FinishActivity() {

    }

}
