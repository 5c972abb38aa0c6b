/*
 * Spaces out RecyclerView grid items by filling outRect in getItemOffsets; both draw hooks are
 * empty. Every item gets left and bottom spacing. Items in the last column also get right spacing,
 * and items in the first row also get top spacing.
 */
package ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration
        extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Example with spanCount 3: position 5 gives (5+1) % 3 == 0, so it gets right spacing; 5 <
        // 3 fails, so it gets no top spacing.
        int position = recyclerView.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException.
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        // Right spacing only for the last column
        if ((position + 1) % spanCount == 0) {
            outRect.right = spacing;
        }
        // Top spacing only for the first row
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.left = outRect.bottom = spacing;
    }
}
