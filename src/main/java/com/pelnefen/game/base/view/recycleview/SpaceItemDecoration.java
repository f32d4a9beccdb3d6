/*
 * Gives every item fixed right and bottom offsets and no left or top offset. With right 10 and
 * bottom 20, neighbours sit 10 pixels apart and rows 20 apart, with the same space after the last
 * column and row.
 */
package com.pelnefen.game.base.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpace;
    private int bottomSpace;

    public SpaceItemDecoration(int rightSpace, int bottomSpace) {
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
