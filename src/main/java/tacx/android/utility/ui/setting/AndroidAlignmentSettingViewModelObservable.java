/*
 * Holds the alignment card's bindable state as three flags and a status string, and updates them
 * as the shared view model reports alignment events. A start marks the alignment running, a finish
 * marks it completed, and expiry marks the result notification's time as over. Dismissal puts all
 * three flags back to their initial false values.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import tacx.unified.utility.ui.setting.AlignmentSettingViewModelObservable;

public class AndroidAlignmentSettingViewModelObservable implements AlignmentSettingViewModelObservable {
    /**
     * Public so the layout binding can read these observables directly; every flag starts false
     * and the status text starts empty.
     */
    final public ObservableBoolean isAlignmentRunning;
    final public ObservableBoolean isAlignmentCompleted;
    final public ObservableBoolean isNotificationTimeOver;
    final public ObservableField<String> statusText;

    public AndroidAlignmentSettingViewModelObservable() {
        this.isAlignmentRunning = new ObservableBoolean(false);
        this.isAlignmentCompleted = new ObservableBoolean(false);
        this.isNotificationTimeOver = new ObservableBoolean(false);
        this.statusText = new ObservableField<>("");
    }

    @Override
    public void onAlignmentStarted() {
        this.isAlignmentRunning.set(true);
        this.isAlignmentCompleted.set(false);
        // Clears the expiry flag so a notification from an earlier run is not treated as already
        // over.
        this.isNotificationTimeOver.set(false);
    }

    @Override
    public void onAlignmentFinished() {
        this.isAlignmentRunning.set(false);
        this.isAlignmentCompleted.set(true);
        this.isNotificationTimeOver.set(false);
    }

    @Override
    public void onStatusChanged(@NonNull final String valueText) {
        this.statusText.set(valueText);
    }

    @Override
    public void onResultNotificationExpired() {
        // Only the expiry flag changes here; completed stays true until the notification is
        // dismissed or a new run starts.
        this.isNotificationTimeOver.set(true);
    }

    @Override
    public void onResultNotificationDismissed() {
        this.isAlignmentCompleted.set(false);
        this.isAlignmentRunning.set(false);
        this.isNotificationTimeOver.set(false);
    }
    /**
     * Both accessors return the same instances as the public fields.
     */
    public ObservableBoolean isAlignmentRunning() {
        return this.isAlignmentRunning;
    }
    public ObservableBoolean isAlignmentCompleted() {
        return this.isAlignmentCompleted;
    }
}
