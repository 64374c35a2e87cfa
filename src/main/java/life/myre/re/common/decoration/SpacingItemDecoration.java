/*
 * Sets the insets around each item of a grid RecyclerView. The column comes from the adapter
 * position minus offset, modulo spanCount. Spacing is split by column so each column gets the same
 * total horizontal inset. With includeEdge the outer edges also get spacing; without it only the
 * gaps between items do.
 */
package life.myre.re.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    /**
     * Number of leading adapter positions, such as headers, that get zero insets and are left out
     * of the column count.
     */
    private int offset = 0;

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int offset) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.offset = offset;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - offset; // item position
        if (position >= 0) {
            // With offset 1, adapter position 1 becomes position 0, so it sits in column 0.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10,
                // column 1 gets 20 and 20, column 2 gets 10 and 30. Integer division truncates.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20,
                // column 1 gets 10 and 10, column 2 gets 20 and 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The first row gets no top inset, so spacing appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
