/*
 * Input-dialog listener for the personal-data screen. The confirmed text and the dialog go to the
 * activity's updateNickname. Cancelling passes this listener and the dialog to
 * DialogCancelHelper.cancel.
 */
package ui.callback;

import app.frame.base.BaseDialog;
import com.example.demo.ui.dialog.DialogCancelHelper;
import app.frame.core.ui.dialog.InputDialogListener;
import com.hjq.demo.ui.activity.PersonalDataActivity;

public final class PersonalInputListener
        implements InputDialogListener {
    private final PersonalDataActivity activity;

    public PersonalInputListener(PersonalDataActivity personalDataActivity) {
        activity = personalDataActivity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        DialogCancelHelper.cancel(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String content) {
        activity.updateNickname(dialog, content);
    }
}
