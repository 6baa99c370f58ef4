/*
 * Sets the offsets RecyclerView asks for around each item: the same space on the left, right and
 * bottom, and on top only for adapter position 0.
 */
package com.elroto.esaleapp2.tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given pixel size around the items of a RecyclerView. Only the first item gets
 * the gap on top as well, so two neighbouring items are separated by a single gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // With space 8, item 0 gets 8 above and 8 below, and item 1 gets 0 above, so 8 pixels lie
        // between them. A view with no adapter position (-1) also gets 0 on top.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
