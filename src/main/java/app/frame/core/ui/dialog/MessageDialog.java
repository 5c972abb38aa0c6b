/*
 * A title, message and two buttons built by Builder. Setters fill the views and return the builder
 * for chaining; setCallbacks sets the listener. Each button tap goes to onClick, which may close
 * the dialog and then tells the listener which button was tapped.
 */
package app.frame.core.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivitor.lzpan.R;

import app.frame.base.BaseDialog;

/**
 * A title, a message and the confirm and cancel buttons.
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        public final TextView titleView;
        public final TextView messageView;
        public final TextView cancelView;
        public final TextView confirmView;
        /**
         * When false the dialog stays open after a tap, and the listener must dismiss it itself.
         */
        public boolean autoDismiss = true;
        public ConfirmDialogListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            titleView = findViewById(R.id.tv_dialog_title);
            messageView = findViewById(R.id.tv_dialog_message);
            cancelView = findViewById(R.id.tv_dialog_cancel);
            confirmView = findViewById(R.id.tv_dialog_confirm);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setTitle(int id) {
            // Resolves the string resource through the builder's context and goes through the text
            // overload.
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        public Builder setPositiveText(int id) {
            return setPositiveText(getString(id));
        }

        public Builder setPositiveText(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /** A null or empty text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            // An empty text, or null, hides the button; any other text shows it again.
            cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCallbacks(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismisses before the listener, so the listener can show another dialog without this
            // one closing over it.
            if (autoDismiss) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (view == confirmView) {
                listener.onConfirm(dialog);
            } else {
                // Only the two buttons have this click listener, so any other view here is the
                // cancel button.
                listener.onCancel(dialog);
            }
        }
    }
}
