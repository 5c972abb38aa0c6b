/*
 * Builds a dialog that announces a newer version from the dialog_update layout. The setters fill
 * the title (the title string, then " v" and the name), the change text, the forced flag and the
 * link, and each returns the builder for chaining. The builder is itself the click listener for
 * both the update and the close view. A tap on update starts a VIEW intent for the stored link.
 * After any tap the dialog is dismissed unless the update is forced, and a forced update also
 * hides the close view, so nothing in the dialog can close it.
 */
package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mivitor.lzpan.R;

import app.frame.base.BaseDialog;

/**
 * Tells of a newer version: its name and what changed. The update button opens the update link;
 * a forced update has no close button and stays open.
 */
public final class UpdateDialog {

    /**
     * No instances: the class only groups its Builder.
     */
    private UpdateDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        public final TextView nameView;
        public final TextView contentView;
        public final TextView updateView;
        public final TextView closeView;
        public boolean forceUpdate;
        public String url;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            nameView = findViewById(R.id.tv_update_name);
            contentView = findViewById(R.id.tv_update_content);
            updateView = findViewById(R.id.tv_update_update);
            closeView = findViewById(R.id.tv_update_close);
            updateView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        public Builder setVersionName(String name) {
            nameView.setText(getString(R.string.dialog_update_title) + " v" + name);
            return this;
        }

        public Builder setContent(String content) {
            contentView.setText(content);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            forceUpdate = force;
            // GONE rather than INVISIBLE, so the hidden close view also gives up its room in the
            // layout.
            closeView.setVisibility(force ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == updateView) {
                // The stored url is what gets parsed, so setUrl has to run before the update view
                // is tapped; NEW_TASK is set because starting an activity from a context that is
                // not an activity requires it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            if (!forceUpdate) {
                dismiss();
            }
        }
    }
}
