/*
 * Adds a gap of space pixels after every row: below it in a vertical list, to its right otherwise.
 * When edge is set, the same gap also goes before the first row.
 */
package lib.frame.view.recyclerView.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space after each row of a list (and before the first one too when {@code edge}).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final boolean edge;

    public SpacesItemDecoration(int orientation, int space, boolean edge) {
        this.orientation = orientation;
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the leading gap. Example: with edge set and space 8, the
        // first row gets 8 before and 8 after, and every other row only 8 after. Any orientation
        // other than VERTICAL is laid out horizontally.
        int before = edge && parent.getChildAdapterPosition(view) == 0 ? space : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, space);
        } else {
            outRect.set(before, 0, space, 0);
        }
    }
}
