/*
 * Receives dialog show requests from the DialogManager, either as a DialogType or as a
 * DialogEvent, and fires them as condition events on the Android main thread. The setter injection
 * is what registers it as a show delegate.
 */
package tacx.android.core.condition.unified;

import android.os.Handler;
import android.os.Looper;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.unified.communication.dialogs.DialogEvent;
import tacx.unified.communication.dialogs.DialogManager;
import tacx.unified.communication.dialogs.DialogShowDelegate;
import tacx.unified.communication.dialogs.DialogType;

@Singleton
public class UnifiedDialogRequested extends BasePushCondition implements DialogShowDelegate {

    @Inject
    public void setDialogManager(DialogManager dialogManager) {
        dialogManager.addShowDelegate(this);
    }

    @Override
    public void showDialog(DialogType dialogType) {
        eventOnMainThread(dialogType);
    }

    @Override
    public void showDialog(DialogEvent dialogEvent) {
        eventOnMainThread(dialogEvent);
    }

    Handler handler = null;

    public void eventOnMainThread(final Object... results) {
        // A call from a background thread is posted to the main looper, so event runs later there;
        // a call already on the main thread runs it at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (handler == null) {
                // The handler is created on the first off-thread call and reused after that.
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnifiedDialogRequested.super.event(results);
                }
            });
        } else {
            super.event(results);
        }
    }
}
