/*
 * Lists menu items as single text rows: each holder inflates the row layout, finds its text view
 * once, and on bind shows the item at its position in data.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitor.lzpan.R;

import java.util.ArrayList;
import java.util.List;

import app.frame.base.BaseAdapter;

/**
 * The rows of the menu dialog: one line of text for each item of {@link #data}.
 */
public final class MenuAdapter extends BaseAdapter {
    /**
     * Callers fill this list; the adapter does not watch it, so after changing it a notify call is
     * needed before the rows update.
     */
    public List<Object> data = new ArrayList<>();

    public MenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final class MenuHolder extends BaseItemHolder {
        public final TextView textView;

        MenuHolder() {
            super(R.layout.dialog_menu_item);
            textView = findViewById(R.id.tv_menu_text);
        }

        @Override
        public void bind(int position) {
            // String.valueOf lets any item show: an Integer 5 shows "5", and a null item shows
            // "null".
            textView.setText(String.valueOf(data.get(position)));
        }
    }
}
