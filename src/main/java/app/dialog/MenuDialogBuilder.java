/*
 * Builds the menu dialog: the constructor inflates the layout, sets up the list and makes itself
 * the adapter's click listener. A tapped row closes the dialog and passes its position and item to
 * listener. Its layout-change callback caps the view it watches at two thirds of the screen
 * height.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitor.lzpan.R;

import app.frame.base.BaseAdapter;
import app.frame.base.BaseDialog;
import app.frame.core.ui.dialog.SelectDialogListener;

/**
 * A dialog listing {@link MenuAdapter#data}; a tap closes it and hands the position and the item
 * to {@link #listener}. Added as the list's layout listener, it keeps the list within two thirds of
 * the screen's height.
 */
public final class MenuDialogBuilder extends BaseDialog.Builder<MenuDialogBuilder>
        implements BaseAdapter.RecyclerViewItemClickListener, View.OnLayoutChangeListener {
    public final RecyclerView listView;
    public final MenuAdapter adapter;
    public SelectDialogListener listener;

    public MenuDialogBuilder(Context context) {
        super(context);
        setContentView(R.layout.dialog_menu);
        listView = findViewById(R.id.rv_menu_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MenuAdapter(context);
        // Row taps come back to onItemClick here, which turns them into listener.onSelected calls.
        adapter.itemClickListener = this;
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Dismisses before notifying, so the listener may open another dialog; a null listener
        // just closes it.
        dismiss();
        if (listener != null) {
            listener.onSelected(dialog, position, adapter.data.get(position));
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Integer maths: a 2400 px screen gives 4800 / 3 = 1600 px.
        final int maxHeight = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        if (bottom - top > maxHeight) {
            // Posted, so the height is changed after the current layout pass instead of during it;
            // a view already within the cap is left as it is.
            view.post(() -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = maxHeight;
                view.setLayoutParams(params);
            });
        }
    }
}
