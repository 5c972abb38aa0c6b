/*
 * A bottom tab bar built as a RecyclerView adapter, where each row is a TextView with its icon
 * above its title. A tap asks the listener about the tapped position, and only when it returns
 * true does selection move. The old and new rows are then rebound so each one's selected state is
 * redrawn.
 */
package navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom navigation in a RecyclerView: one item a tab, its icon above its title. A tap asks the
 * listener to show that tab; when it accepts, the item becomes the selected one.
 */
public final class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    /** Told the position of the tapped item; true selects it. */
    public interface OnNavigationListener {
        /**
         * Returning false leaves the current selection as it is.
         */
        boolean onTabSelected(int position);
    }

    public static final class MenuItem {
        private final String text;
        private final Drawable drawable;

        public MenuItem(String text, Drawable drawable) {
            this.text = text;
            this.drawable = drawable;
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private OnNavigationListener listener;
    /**
     * Starts at 0, so the first item shows as selected before any tap.
     */
    private int selectedPosition;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    public void addItem(MenuItem item) {
        items.add(item);
        // Notifies only the new row at the end, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.text);
        // The drawable goes in the top slot, at its own intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.drawable, null, null);
        // Selected state is set on every bind, so a recycled view never keeps an old item's state.
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            // The position is read at tap time, since the bound position can be stale. NO_POSITION
            // means the row is being removed.
            int tapped = holder.getAdapterPosition();
            // With no listener set, taps never change the selection.
            if (listener != null && tapped != RecyclerView.NO_POSITION && listener.onTabSelected(tapped)) {
                int previous = selectedPosition;
                selectedPosition = tapped;
                // Tapping the selected item again rebinds that one row twice, which is harmless.
                notifyItemChanged(previous);
                notifyItemChanged(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
