package tacx.android.core.event;

import android.net.Uri;

/**
 * Event wrapping the received data's Uri, which may be null.
 */
public class ReceiveData {

    public final Uri data;

    /**
     * Broadcast to signal that data has been received
     */
    public ReceiveData(Uri data) {
        this.data = data;
    }
}
