/*
 * Brings the app into the Device settings section with one trainer connected, for UI tests. The
 * constructor may join a mock Neo bike whose acknowledged ANT sends are copied into sent, then
 * connects the trainer, waits for the drawer entry and the section content, and finally empties
 * sent. The find, shown and last helpers let tests locate views by exact text and read the newest
 * message of a type.
 */
package tacx.android.utility.ui.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.Trainers;
import tacx.unified.InstanceManager;
import tacx.unified.communication.mock.MockNeoBikePeripheral;

/**
 * The app from its start with a trainer connected in Devices and the Device settings section open.
 * The trainer is the session's one of the given name, or the project's mock Neo Smart Bike joined
 * to the peripheral manager; what the app sends to the bike is kept in {@link #sent}.
 */
public final class NeoBikeSettings {

    public static final String NEO_BIKE = "Neo Smart Bike 1";

    /**
     * Synchronized list; last also locks on it while indexing through it, so an add cannot land in
     * the middle of that scan.
     */
    public final List<Object> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Field initializers run before the constructor body, so the app has already started when the
     * trainer is set up.
     */
    public final MainActionBarActivity main = AppStart.main();

    public NeoBikeSettings() {
        this(NEO_BIKE);
    }

    public NeoBikeSettings(String trainer) {
        if (NEO_BIKE.equals(trainer)) {
            MockNeoBikePeripheral bike = new MockNeoBikePeripheral("2", NEO_BIKE) {
                @Override
                public boolean sendAntAcknowledge(int messageID, Object data, boolean isBurstComplete, boolean isSequenceComplete) {
                    // The data is recorded before the normal send runs, so it is in the list
                    // whatever that send returns.
                    sent.add(data);
                    return super.sendAntAcknowledge(messageID, data, isBurstComplete, isSequenceComplete);
                }
            };
            bike.setRemoteDeviceWrapper();
            InstanceManager.peripheralManager().addPeripheral(bike);
        }
        Trainers.connect(main, trainer);
        // The drawer shows Device settings once the connected trainer reports such capabilities.
        View drawer = main.findViewById(R.id.navigation_drawer);
        // Visibility is not required here, since the entry only has to exist in the drawer's view
        // tree, whether the drawer is open or closed.
        Trainers.waitFor("Device settings in the drawer", () -> find(drawer, main.getString(R.string.section_Device_Settings), false) != null);
        AppStart.open(main, R.string.section_Device_Settings);
        // Factory reset marks the loaded section for the mock Neo bike, and Align marks it for any
        // other trainer.
        Trainers.waitFor("the settings", () -> shown(NEO_BIKE.equals(trainer) ? "Factory reset" : "Align"));
        // Drops what connecting and opening the section sent, so tests only see messages their own
        // actions cause.
        sent.clear();
    }

    /** The first view with the text (only a shown one if so asked), or null. */
    public static View find(View view, String text, boolean shown) {
        // The view itself is checked before its children, so the result is the first match in
        // depth-first order; the text must match exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (!shown || view.isShown())) {
            return view;
        }
        // Views that are not groups fail the instanceof test and skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Ignores visibility, so hidden views such as a closed drawer's entries are found too.
     */
    public View find(String text) {
        return find(main.getWindow().getDecorView(), text, false);
    }

    public boolean shown(String text) {
        return find(main.getWindow().getDecorView(), text, true) != null;
    }

    /** The last message of the type sent to the bike, or null. */
    public <T> T last(Class<T> type) {
        synchronized (sent) {
            // Walks back from the end so the newest matching message wins.
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (type.isInstance(sent.get(i))) {
                    return type.cast(sent.get(i));
                }
            }
        }
        return null;
    }
}
