/*
 * A title-less AppCompatDialog with a generic builder: setContentView inflates the layout at once
 * so subclasses can find views in their constructors. Setters keep gravity and cancel rules and
 * return the subclass type for chaining. show builds the dialog on first call and reuses it after,
 * and dismiss works only once it exists.
 */
package app.frame.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog every builder shows. A builder inflates its layout at once, so callers can reach its
 * views before {@link Builder#show()}.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // Must come before any content is set, as Android rejects window feature requests after
        // that.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        public final Context context;
        public View contentView;
        public BaseDialog dialog;
        public int gravity = Gravity.CENTER;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            // The throwaway FrameLayout only lets the root's layout attributes turn into layout
            // params; the view stays unattached until show.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return contentView.findViewById(id);
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        public BaseDialog show() {
            // The first show creates the dialog, sets the content and gravity; later shows reuse
            // it, so gravity changes after that do not apply.
            if (dialog == null) {
                dialog = new BaseDialog(context);
                dialog.setContentView(contentView);
                dialog.getWindow().setGravity(gravity);
            }
            dialog.setCancelable(cancelable);
            // Touch-outside closing needs both flags: cancelable false with canceledOnTouchOutside
            // true gives false.
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before the first show there is no dialog, so this does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
