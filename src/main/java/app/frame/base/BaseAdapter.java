/*
 * Holds the context, the attached list and the click listener shared by every row.
 * onCreateViewHolder in a subclass builds a BaseItemHolder, whose constructor inflates the row
 * into that list. onBindViewHolder passes the position to the holder's bind, and a tap reports the
 * list, row and position to itemClickListener.
 */
package app.frame.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are {@link BaseItemHolder}s: each inflates its layout, binds
 * its position and reports a tap to {@link #itemClickListener}.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Set only between attach and detach, and null otherwise.
     */
    public RecyclerView recyclerView;
    public RecyclerViewItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseItemHolder) holder).bind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so holders can inflate with the list as parent and clicks can report it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public abstract class BaseItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseItemHolder(int layoutId) {
            // The list, when attached, supplies the row's layout params; false keeps the row
            // unattached, as RecyclerView adds it itself.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
            itemView.setOnClickListener(this);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void bind(int position);

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Layout position is the row's place in the latest layout, which indexes the
                // subclass's data.
                itemClickListener.onItemClick(recyclerView, itemView, getLayoutPosition());
            }
        }
    }

    public interface RecyclerViewItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
