/*
 * Select-dialog listener for the settings screen. The chosen position and item go to the
 * activity's updateSettingSelect, and cancelling goes to SelectDialogHelper.cancel.
 */
package ui.callback;

import com.example.base.BaseDialog;
import com.example.demo.ui.dialog.SelectDialogHelper;
import com.example.demo.ui.dialog.SelectDialogListener;
import com.hjq.demo.ui.activity.SettingActivity;

public final class SettingSelectListener
        implements SelectDialogListener {
    private final SettingActivity activity;

    public SettingSelectListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public final void onSelect(BaseDialog dialog, int position, Object item) {
        // The item is cast to String, so a non-String item throws ClassCastException; a null item
        // passes as null.
        activity.updateSettingSelect(dialog, position, (String) item);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        SelectDialogHelper.cancel(this, dialog);
    }
}
