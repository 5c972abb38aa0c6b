/*
 * Two-input dialog listener for the settings screen. Both confirmed strings and the dialog go to
 * the activity's updateSettingInput. Cancelling passes this listener and the dialog to
 * TwoInputDialogHelper.cancel.
 */
package ui.callback;

import com.example.base.BaseDialog;
import com.example.demo.ui.dialog.TwoInputDialogHelper;
import com.example.demo.ui.dialog.TwoInputDialogListener;
import com.hjq.demo.ui.activity.SettingActivity;

public final class SettingInputListener
        implements TwoInputDialogListener {
    private final SettingActivity activity;

    public SettingInputListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onConfirm(BaseDialog dialog, String first, String second) {
        activity.updateSettingInput(dialog, first, second);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        TwoInputDialogHelper.cancel(this, dialog);
    }
}
