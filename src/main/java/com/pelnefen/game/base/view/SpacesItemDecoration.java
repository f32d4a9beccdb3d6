/*
 * Adds equal spacing around list items without doubling the gaps between them.
 */
package com.pelnefen.game.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Only position 0 gets a top offset. With spacing 8, later items rely on the 8 pixels
        // below the previous item.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }

    }
}
