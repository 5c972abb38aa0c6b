package app.frame.core.ui.dialog;

import app.frame.base.BaseDialog;

/**
 * A tap on an item of a list dialog (app.dialog.MenuDialogBuilder): its position and the item.
 */
public interface SelectDialogListener {
    void onSelected(BaseDialog dialog, int position, Object item);
}
