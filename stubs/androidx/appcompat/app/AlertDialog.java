// Stand-in for AndroidX AlertDialog: the framework AlertDialog, built by a Builder that records the
// settings and applies them to a new dialog in create().
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Extends the framework AlertDialog, while the AndroidX AlertDialog extends AppCompatDialog and
 * uses AppCompat's own layout and theme.
 */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final ArrayList<Consumer<AlertDialog>> steps = new ArrayList<>();

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int titleId) {
            steps.add(d -> d.setTitle(titleId));
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            steps.add(d -> d.setMessage(context.getText(messageId)));
            return this;
        }

        public Builder setIcon(int iconId) {
            steps.add(d -> d.setIcon(iconId));
            return this;
        }

        public Builder setView(View view) {
            steps.add(d -> d.setView(view));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            steps.add(d -> d.setCancelable(cancelable));
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
            return button(BUTTON_POSITIVE, textId, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
            return button(BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
            return button(BUTTON_NEUTRAL, textId, listener);
        }

        private Builder button(int which, int textId, DialogInterface.OnClickListener listener) {
            steps.add(d -> d.setButton(which, context.getText(textId), listener));
            return this;
        }

        @NonNull
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            // Steps run in the order the setters were called, while the AndroidX Builder stores
            // settings in AlertController.AlertParams and applies them all in create.
            for (Consumer<AlertDialog> step : steps) step.accept(dialog);
            return dialog;
        }
    }
}
