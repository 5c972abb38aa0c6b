package com.example.demo.ui.dialog;

import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.ConfirmDialogListener;

/**
 * Has an empty body, so cancelling the logout dialog does nothing beyond what the dialog itself
 * does.
 */
public final class LogoutDialogHelper {

    public static void cancel(ConfirmDialogListener instance, BaseDialog dialog) {
    }
}
