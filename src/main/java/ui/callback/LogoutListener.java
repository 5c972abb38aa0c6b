/*
 * Listener for the logout dialog. Confirming clears the stored user info and finishes the
 * personal-data screen. Cancelling passes this listener and the dialog to
 * LogoutDialogHelper.cancel.
 */
package ui.callback;

import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.ConfirmDialogListener;
import com.example.demo.ui.dialog.LogoutDialogHelper;
import com.hjq.demo.http.response.UserInfoBeanDoKV;
import com.hjq.demo.ui.activity.PersonalDataActivity;

public class LogoutListener
        implements ConfirmDialogListener {
    public final PersonalDataActivity activity;

    public LogoutListener(PersonalDataActivity personalDataActivity) {
        activity = personalDataActivity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The stored info is removed before finish is called, so it is already gone when the
        // screen closes.
        UserInfoBeanDoKV.get().remove();
        activity.finish();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        LogoutDialogHelper.cancel(this, dialog);
    }
}
