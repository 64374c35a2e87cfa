/*
 * Gives each list item the same padding on all four sides. Neighbouring items therefore end up two
 * times space apart, and the outer edges get one space. For example, a space of 8 px leaves 16 px
 * between two tags.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Here space is a dimension resource id, converted to whole pixels for the screen density.
     */
    public SpaceItemDecoration(Context context, int space) {
        this(context.getResources().getDimensionPixelSize(space));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(space, space, space, space);
    }
}
