// Stand-in for AndroidX DialogFragment: a fragment shown as a Dialog. The dialog (onCreateDialog) is
// made before onCreateView and holds the fragment's view if there is one; it is shown in onStart,
// hidden in onStop and dismissed with the view. dismiss() or the dialog's own dismissal removes the
// fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean dismissed, viewDestroyed;

    public DialogFragment() {
    }

    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    @Nullable
    public Dialog getDialog() {
        return dialog;
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!viewDestroyed) dismissInternal(true);
    }

    private void dismissInternal(boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!fromOnDismiss) onDismiss(dialog);
        }
        viewDestroyed = true;
        // This stub always commits allowing state loss; in AndroidX, dismiss() uses commit(),
        // which throws once the activity's state is saved, and only dismissAllowingStateLoss()
        // tolerates that.
        if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    void performCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // In this stub no theme or cancelable setting reaches the dialog, unlike AndroidX, which
        // applies both.
        dialog = onCreateDialog(null);
        dialog.setOwnerActivity(host);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        super.performCreateView(inflater.cloneInContext(dialog.getContext()), null);
        if (getView() != null) dialog.setContentView(getView());
    }

    @Override
    void performStart() {
        super.performStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
        }
    }

    @Override
    void performStop() {
        super.performStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed) onDismiss(dialog);
            dialog = null;
        }
    }
}
