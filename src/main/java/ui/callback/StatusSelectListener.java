/*
 * Select-dialog listener for the status screen. The chosen position and the uncast item go to the
 * activity's updateStatus. Cancelling passes this listener and the dialog to
 * SelectDialogHelper.cancel.
 */
package ui.callback;

import com.example.base.BaseDialog;
import com.example.demo.ui.dialog.SelectDialogHelper;
import com.example.demo.ui.dialog.SelectDialogListener;
import com.hjq.demo.ui.activity.StatusActivity;

public final class StatusSelectListener
        implements SelectDialogListener {
    private final StatusActivity activity;

    public StatusSelectListener(StatusActivity statusActivity) {
        activity = statusActivity;
    }

    @Override
    public final void onSelect(BaseDialog dialog, int position, Object item) {
        activity.updateStatus(dialog, position, item);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        SelectDialogHelper.cancel(this, dialog);
    }
}
