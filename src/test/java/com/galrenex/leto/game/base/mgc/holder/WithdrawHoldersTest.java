/*
 * Makes each withdraw and exchange row through its create method, binds items as an adapter would,
 * either plain strings or Gson-parsed JSON, and checks the texts, visibility, selected states,
 * tags and drawable resource ids the row then shows. Several tests bind the same holder more than
 * once, so a row must overwrite what an earlier item set. MGCSharedModel.coinExchageType is static
 * and picks the history row's wording, so it is put back to 0 after every test.
 */
package com.galrenex.leto.game.base.mgc.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.mgc.AppChannel;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeSelectItem;
import com.galrenex.leto.game.base.mgc.bean.WithdrawHistory;
import com.galrenex.leto.game.base.mgc.bean.WithdrawItem;
import com.galrenex.leto.game.base.mgc.bean.WithdrawTypeItem;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The withdraw and exchange rows, each made and bound as a caller's adapter does.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHoldersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    @After
    public void resetExchangeType() {
        MGCSharedModel.coinExchageType = 0;
    }

    /**
     * Drawables are compared by the resource id that Robolectric's shadow records they were made
     * from, not by instance.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bankRowShowsNameCheckedStateAndPosition() {
        BankHolder holder = BankHolder.create(context);
        // The position ends up as the row view's tag, and setChecked drives the label's selected
        // state.
        holder.onBind("招商银行", 3);
        TextView label = holder.itemView.findViewById(R.id.leto_label);
        assertEquals("招商银行", label.getText().toString());
        assertEquals(3, holder.itemView.getTag());
        holder.setChecked(true);
        assertTrue(label.isSelected());
        holder.setChecked(false);
        assertFalse(label.isSelected());
    }

    @Test
    public void graphicCodeLoadsPictureAndTapFlipsSelection() {
        GraphicCodeHolder holder = GraphicCodeHolder.create(context, new FrameLayout(context));
        // Only picUrl is given, so selected starts false and the mark must show the unselected
        // drawable.
        GraphicCodeSelectItem item = gson.fromJson("{\"picUrl\":\"/sdcard/captcha/1.png\"}", GraphicCodeSelectItem.class);
        holder.onBind(item, 0);
        ImageView pic = holder.itemView.findViewById(R.id.leto_pic);
        ImageView mark = holder.itemView.findViewById(R.id.leto_select_view);
        assertEquals(R.drawable.leto_tm_graph_default, resId(pic));
        assertEquals(R.drawable.leto_graph_code_unselect, resId(mark));

        // Each tap flips the item's own selected flag and swaps the mark drawable to match; two
        // taps return both to the start.
        holder.itemView.performClick();
        assertTrue(item.isSelected());
        assertEquals(R.drawable.leto_graph_code_selected, resId(mark));
        holder.itemView.performClick();
        assertFalse(item.isSelected());
        assertEquals(R.drawable.leto_graph_code_unselect, resId(mark));
    }

    @Test
    public void historyFooterWrapsTextInDashes() {
        WithdrawHistoryFooterHolder holder = WithdrawHistoryFooterHolder.create(context);
        // The bound text comes back with two dashes and a space on each side.
        holder.onBind("没有更多了", 9);
        TextView label = holder.itemView.findViewById(R.id.leto_label);
        assertEquals("-- 没有更多了 --", label.getText().toString());
    }

    /**
     * Gson leaves keys missing from the JSON at Java's defaults, and the same holder is reused, so
     * each call must replace the state text fully.
     */
    private TextView bindHistory(WithdrawHistoryHolder holder, String json) {
        holder.onBind(gson.fromJson(json, WithdrawHistory.class), 0);
        return holder.itemView.findViewById(R.id.leto_state);
    }

    @Test
    public void historyRowShowsStatusInEachWordingAndAmount() {
        WithdrawHistoryHolder holder = WithdrawHistoryHolder.create(context);
        int[] exchange = {R.string.leto_mgc_exchange_processing, R.string.leto_mgc_exchange_rejected,
                R.string.leto_mgc_exchange_fail, R.string.leto_mgc_exchange_transfer_ok,
                R.string.leto_mgc_exchange_transfer_fail};
        int[] withdraw = {R.string.leto_mgc_withdraw_processing, R.string.leto_mgc_withdraw_rejected,
                R.string.leto_mgc_withdraw_fail, R.string.leto_mgc_withdraw_transfer_ok,
                R.string.leto_mgc_withdraw_transfer_fail};
        // Statuses 2 to 6 map to the arrays by status - 2, so status 5 reads the fourth entry, the
        // transfer-ok wording; a type of 2 picks the exchange wording and 1 the withdraw wording.
        for (int status = 2; status <= 6; status++) {
            MGCSharedModel.coinExchageType = 2;
            assertEquals(context.getString(exchange[status - 2]),
                    bindHistory(holder, "{\"status\":" + status + "}").getText().toString());
            MGCSharedModel.coinExchageType = 1;
            assertEquals(context.getString(withdraw[status - 2]),
                    bindHistory(holder, "{\"status\":" + status + "}").getText().toString());
        }
        // Status 1 shows the withdraw review wording even while the exchange type is set.
        MGCSharedModel.coinExchageType = 2;
        assertEquals(context.getString(R.string.leto_mgc_withdraw_review),
                bindHistory(holder, "{\"status\":1}").getText().toString());

        bindHistory(holder, "{\"create_time\":\"2026-12-01 10:00\",\"status\":5,\"content\":\"提现到微信\",\"amount\":5,\"coin_name\":\"金币\"}");
        assertEquals("2026-12-01 10:00", ((TextView) holder.itemView.findViewById(R.id.leto_time)).getText().toString());
        assertEquals("提现到微信", ((TextView) holder.itemView.findViewById(R.id.leto_desc)).getText().toString());
        TextView money = holder.itemView.findViewById(R.id.leto_money);
        // With a coin name the amount is followed by it and printed as a double, so 5 shows as
        // 5.0.
        assertEquals("5.0金币", money.getText().toString());
        // Without a coin name the amount takes the other unit and one decimal place, with 0.25
        // expected to round up to 0.3.
        bindHistory(holder, "{\"status\":5,\"amount\":0.25}");
        assertEquals("0.3元", money.getText().toString());
    }

    @Test
    public void withdrawItemShowsPriceUnitDaysTagAndSelection() {
        WithdrawItemHolder holder = WithdrawItemHolder.create(context);
        TextView label = holder.itemView.findViewById(R.id.leto_label);
        TextView days = holder.itemView.findViewById(R.id.leto_descript);
        View tag = holder.itemView.findViewById(R.id.leto_tag);

        // A price under 1 keeps its decimals, days above 0 show the days line, point_type 2 shows
        // the tag, and selected marks the whole row.
        holder.onBind(gson.fromJson("{\"price\":0.5,\"days\":7,\"point_type\":2,\"selected\":true}", WithdrawItem.class), 1);
        assertEquals("0.5元", label.getText().toString());
        assertEquals("连续登陆7天", days.getText().toString());
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertTrue(holder.itemView.isSelected());
        assertEquals(1, holder.itemView.getTag());

        WithdrawItem coins = gson.fromJson("{\"price\":9.9,\"coin_name\":\"金币\",\"days\":0,\"point_type\":1}", WithdrawItem.class);
        // A coin price shows only its whole part, 9.9 as 9; days of 0 and point_type 1 hide the
        // days line and the tag.
        holder.onBind(coins, 2);
        assertEquals("9金币", label.getText().toString());
        assertEquals(View.GONE, days.getVisibility());
        assertEquals(View.GONE, tag.getVisibility());
        assertFalse(holder.itemView.isSelected());

        Bundle metaData = new Bundle();
        metaData.putString(BaseAppUtil.CHANNEL_META_DATA, AppChannel.BUSHUBAO.getValue());
        // Edits Robolectric's stored package info in place, so the next BaseAppUtil.getChannelID
        // call finds the channel in the meta-data.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.applicationInfo.metaData = metaData;
        // Binding the same item again after the channel changes must give that channel's own unit,
        // so the channel is read at bind time.
        holder.onBind(coins, 2);
        assertEquals("9个", label.getText().toString());
    }

    @Test
    public void withdrawTypeShowsSelectionIconAndName() {
        WithdrawTypeItemHolder holder = WithdrawTypeItemHolder.create(context);
        View typeView = holder.itemView.findViewById(R.id.leto_withdraw_type_view);
        View mark = holder.itemView.findViewById(R.id.leto_select_view);
        ImageView icon = holder.itemView.findViewById(R.id.leto_icon);

        // Type 0 shows the leto_mgc_withdraw_type_weixin icon; a selected item selects the type
        // view and shows the mark.
        holder.onBind(gson.fromJson("{\"selected\":true,\"type\":0,\"name\":\"微信\"}", WithdrawTypeItem.class), 0);
        assertTrue(typeView.isSelected());
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.drawable.leto_mgc_withdraw_type_weixin, resId(icon));
        TextView name = holder.itemView.findViewById(R.id.leto_name);
        assertEquals("微信", name.getText().toString());
        // The row wraps its content; once laid out, the mark sits after the name, not over it.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        // Lays the row out at its measured size so that view positions can be read.
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        // The name's right edge is relative to its parent, so the parent's left is added before
        // comparing it with the mark's left.
        assertTrue(((View) name.getParent()).getLeft() + name.getRight() <= mark.getLeft());

        // Type 1 shows the bank icon, and an unselected item hides the mark with GONE.
        holder.onBind(gson.fromJson("{\"selected\":false,\"type\":1,\"name\":\"银行卡\"}", WithdrawTypeItem.class), 1);
        assertFalse(typeView.isSelected());
        assertEquals(View.GONE, mark.getVisibility());
        assertEquals(R.drawable.leto_mgc_withdraw_type_bank, resId(icon));

        // A type without an icon keeps the one shown before.
        holder.onBind(gson.fromJson("{\"type\":7,\"name\":\"其他\"}", WithdrawTypeItem.class), 2);
        assertNotNull(icon.getDrawable());
        assertEquals(R.drawable.leto_mgc_withdraw_type_bank, resId(icon));
    }
}
