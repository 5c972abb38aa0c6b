package app.frame.core.ui.dialog;

import app.frame.base.BaseDialog;

/**
 * The buttons of a {@link MessageDialog}.
 */
public interface ConfirmDialogListener {
    void onConfirm(BaseDialog dialog);

    default void onCancel(BaseDialog dialog) {
    }
}
