/*
 * Keeps a dialog's content object across fragment recreation by storing it in a tagged holder
 * fragment. A fresh dialog saves its content into the holder; a recreated one reads it back and
 * rebinds it. Dismissal removes the holder.
 */
package tacx.android.core.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lormetra.rs.injctr.Layout;

import tacx.android.core.ContentDialog;
import tacx.android.ui.base.RetainedDialogViewModel;
import tacx.android.ui.base.RetainedViewModel;

@Layout
public class RetainedDialog extends TacxDialog {

    /**
     * Attach, lookup and detach all use this one tag, so they always reach the same holder.
     */
    public static final String TAG = "DIALOG_VM_HOLDER";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container , savedInstanceState);
        // A null contentDialog means this instance was recreated, so its content comes from the
        // holder instead of being saved.
        if (contentDialog == null) {
            restoreContentDialog();
        } else {
            retainContentDialog();
        }
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // While the activity is finishing or destroyed, the holder is left attached rather than
        // detached.
        if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            RetainedViewModel.detachRetainedViewModel(getFragmentManager(),TAG);
        }
    }

    private void retainContentDialog() {
        RetainedDialogViewModel holder = new RetainedDialogViewModel();
        holder.setContentDialog(contentDialog);
        RetainedViewModel.attachRetainedViewModel(getFragmentManager(),holder,TAG);
    }

    private void restoreContentDialog() {
        RetainedDialogViewModel holder = (RetainedDialogViewModel) getFragmentManager().findFragmentByTag(TAG);
        if (holder != null) {
            ContentDialog contentDialog = holder.getContentDialog();
            if (contentDialog != null) {
                contentDialog.setTacxDialog(this);
                setContentDialog(contentDialog);
            }
        }
    }

}
