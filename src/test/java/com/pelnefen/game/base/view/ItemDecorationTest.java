/*
 * Checks the insets that two item decorations add around the rows of a real, laid-out vertical
 * list. listWith builds a 320 by 480 px list of three 40 px rows with the decoration under test
 * and runs measure and layout, so the child views exist at their final positions. offsets then
 * reads each side's inset as the gap between a child's own bounds and its bounds with decorations
 * and margins.
 */
package com.pelnefen.game.base.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.view.recycleview.SpaceItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offsets each decoration gives to the items of a laid-out list.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The exact measure specs and the layout call are needed: without a layout pass the list has
     * no children for getChildAt to return.
     */
    private RecyclerView listWith(RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 40 px high, and the row-position check in the first test depends on
                // that height.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list;
    }

    /**
     * The child index equals the adapter position here because all three rows fit in the 480 px
     * height and nothing is scrolled. Each side of the returned Rect is the space the decoration
     * adds outside the child on that side.
     */
    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(position), rect);
        View child = list.getChildAt(position);
        return new Rect(child.getLeft() - rect.left, child.getTop() - rect.top,
                rect.right - child.getRight(), rect.bottom - child.getBottom());
    }

    @Test
    public void spacesGoAroundEachItemWithTopOnlyOnTheFirst() {
        // With 8 px, the first row gets 8 on every side and later rows get no top inset, so the
        // space between two rows is not doubled.
        RecyclerView list = listWith(new SpacesItemDecoration(8));
        assertEquals(new Rect(8, 8, 8, 8), offsets(list, 0));
        assertEquals(new Rect(8, 0, 8, 8), offsets(list, 1));
        // Row 1 starts below row 0's 8 px top inset, 40 px height and 8 px bottom inset, with no
        // top inset of its own: 8 + 40 + 8 = 56.
        assertEquals(56, list.getChildAt(1).getTop());
    }

    @Test
    public void spaceGoesRightAndBelowEachItem() {
        // Right and bottom insets of 5 and 7 are the same on the first and last rows, so neither
        // end of the list is treated differently.
        RecyclerView list = listWith(new SpaceItemDecoration(5, 7));
        assertEquals(new Rect(0, 0, 5, 7), offsets(list, 0));
        assertEquals(new Rect(0, 0, 5, 7), offsets(list, 2));
    }
}
