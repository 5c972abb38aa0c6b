package com.example.demo.ui.dialog;

import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.InputDialogListener;

/**
 * Has an empty body, so an input dialog's cancel does nothing beyond what the dialog itself does.
 */
public final class DialogCancelHelper {

    public static void cancel(InputDialogListener instance, BaseDialog dialog) {
    }
}
