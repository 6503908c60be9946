package net.qualaria.fastmoviet.helpers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid with as many columns of the given width as the available width holds, at least one.
 */
public final class GridAutofitLayoutManager extends GridLayoutManager {
    private final int columnWidth;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        // Starts with one column until the first layout knows the width.
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before measuring the width is 0. The layout then keeps the last span count.
        if (available > 0 && columnWidth > 0) {
            // For example, 1080 px available with 300 px columns gives 3. A width narrower than
            // one column gives 1.
            setSpanCount(Math.max(1, available / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
