package app.core.common.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.frame.base.BaseAdapter;

/**
 * A {@link BaseAdapter} over a list of items that a page loads and adds to.
 */
public abstract class AppBaseAdapter<T> extends BaseAdapter {
    public List<T> items;

    public AppBaseAdapter(Context context) {
        super(context);
    }

    /** Gives the adapter an empty list while it has none, so rows can be added to it. */
    public void checkState() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public void addItems(List<T> more) {
        checkState();
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
