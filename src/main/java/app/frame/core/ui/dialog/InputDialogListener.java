package app.frame.core.ui.dialog;

import app.frame.base.BaseDialog;

/**
 * The buttons of an {@link InputDialog}; confirm gets the text typed in.
 */
public interface InputDialogListener {
    void onConfirm(BaseDialog dialog, String content);

    default void onCancel(BaseDialog dialog) {
    }
}
