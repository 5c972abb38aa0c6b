/*
 * A title, message, text field and two buttons built by Builder. The constructor finds the views
 * and routes both button taps to onClick, which may close the dialog and then passes the typed
 * text on confirm, or a cancel, to listener.
 */
package app.frame.core.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivitor.lzpan.R;

import app.frame.base.BaseDialog;

/**
 * A title, a message, a text field and the confirm and cancel buttons.
 */
public final class InputDialog {

    private InputDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        public final TextView titleView;
        public final TextView messageView;
        public final EditText inputView;
        public final TextView cancelView;
        public final TextView confirmView;
        /**
         * When false a tap leaves the dialog open, for instance to keep it while the typed text is
         * checked.
         */
        public boolean autoDismiss = true;
        public InputDialogListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            inputView = findViewById(R.id.et_dialog_input);
            cancelView = findViewById(R.id.tv_dialog_cancel);
            confirmView = findViewById(R.id.tv_dialog_confirm);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        /** A null or empty text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public void onClick(View view) {
            // Closing happens before the listener runs, so a listener showing another dialog is
            // not affected.
            if (autoDismiss) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (view == confirmView) {
                // The text is read at tap time; an empty field gives "", not null.
                listener.onConfirm(dialog, inputView.getText().toString());
            } else {
                listener.onCancel(dialog);
            }
        }
    }
}
