/*
 * Parses the two JSON constants with Gson into a list of amounts and one record, hands both to an
 * adapter that puts the amounts first and the record last, and shows them in a RecyclerView inside
 * a Robolectric activity. Once the main looper is idled so layout runs, each laid-out row's
 * visible texts are printed, marked when the row is selected.
 */
package com.galrenex.leto.game.base.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.mgc.bean.WithdrawHistory;
import com.galrenex.leto.game.base.mgc.bean.WithdrawItem;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;
import com.galrenex.leto.game.base.mgc.holder.WithdrawHistoryHolder;
import com.galrenex.leto.game.base.mgc.holder.WithdrawItemHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller's part of a withdraw screen, on Robolectric: a list of amounts and the latest record,
 * made from the server's JSON, then printed as each row shows it. Run: mvn -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawListExample {
    /**
     * Keys left out keep Gson's defaults, so only the second amount is selected and only the last
     * has point_type 2 and a coin name.
     */
    static final String AMOUNTS = "[{\"price\":0.3,\"days\":0},"
            + "{\"price\":1,\"days\":3,\"selected\":true},"
            + "{\"price\":20,\"days\":7,\"point_type\":2,\"coin_name\":\"金币\"}]";
    static final String LATEST = "{\"create_time\":\"2026-12-01 10:00\",\"status\":5,"
            + "\"content\":\"提现到微信\",\"amount\":1}";

    /** Amount rows first, then the record. */
    static class WithdrawAdapter extends RecyclerView.Adapter<CommonViewHolder<Object>> {
        final List<WithdrawItem> amounts;
        final WithdrawHistory latest;

        WithdrawAdapter(List<WithdrawItem> amounts, WithdrawHistory latest) {
            this.amounts = amounts;
            this.latest = latest;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the amount count are amounts (type 0) and the next one is the record
            // (type 1); with three amounts, 0 to 2 give 0 and 3 gives 1.
            return position < amounts.size() ? 0 : 1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public CommonViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
            Object holder = viewType == 0 ? WithdrawItemHolder.create(parent.getContext())
                    : WithdrawHistoryHolder.create(parent.getContext());
            // The cast is unchecked; it holds because onBindViewHolder uses the same position
            // test, so each holder only gets the item type it was made for.
            return (CommonViewHolder<Object>) holder;
        }

        @Override
        public void onBindViewHolder(CommonViewHolder<Object> holder, int position) {
            holder.onBind(position < amounts.size() ? amounts.get(position) : latest, position);
        }

        @Override
        public int getItemCount() {
            // One more than the amounts for the record, so an empty list still shows the record at
            // position 0.
            return amounts.size() + 1;
        }
    }

    @Test
    public void run() {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds WithdrawItem
        // objects rather than maps.
        List<WithdrawItem> amounts = gson.fromJson(AMOUNTS, new TypeToken<List<WithdrawItem>>() {
        }.getType());
        WithdrawHistory latest = gson.fromJson(LATEST, WithdrawHistory.class);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new WithdrawAdapter(amounts, latest));
        activity.setContentView(list);
        // Runs the work queued on the main thread, including the layout pass that creates the
        // rows; before it the list has no children to read.
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> shown = new ArrayList<>();
            collectTexts(row, shown);
            System.out.println("row " + i + ": " + String.join(" | ", shown) + (row.isSelected() ? "  [selected]" : ""));
        }
    }

    /**
     * Walks the tree depth first, adding each visible TextView's text; an invisible or gone view
     * is skipped with everything under it.
     */
    static void collectTexts(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), shown);
            }
        }
    }
}
