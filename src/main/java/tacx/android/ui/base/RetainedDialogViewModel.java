/*
 * Retained fragment that also keeps a ContentDialog across activity recreation; when the base
 * class clears the activity, the dialog's setTacxDialog is called with null.
 */
package tacx.android.ui.base;

import androidx.fragment.app.FragmentActivity;

import tacx.android.core.ContentDialog;

public class RetainedDialogViewModel extends RetainedViewModel
{
    private ContentDialog mContentDialog;

    public ContentDialog getContentDialog()
    {
        return mContentDialog;
    }

    public void setContentDialog(ContentDialog contentDialog)
    {
        mContentDialog = contentDialog;
    }

    @Override
    protected void onActivityChange(FragmentActivity activity)
    {
        super.onActivityChange(activity);

        // A non-null activity leaves the dialog untouched; only the clearing call made from
        // onPause reaches it.
        if ((activity == null) && (mContentDialog != null))
        {
            mContentDialog.setTacxDialog(null);
        }
    }
}
