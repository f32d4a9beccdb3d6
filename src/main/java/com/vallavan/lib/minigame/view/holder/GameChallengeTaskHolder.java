/*
 * Fills a challenge-task card with a picture, a round bordered icon, a name and a prize amount
 * read from a shared wallet-pool result. The constructor sizes the picture once so that two cards
 * with margins fit across the screen. `bind` sets the images and name, then rewrites the award
 * text from the pool entry for the game's id, if one exists. Tapping the card opens the task
 * detail screen for that game.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.cgc.bean.YikeWalletPool;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameChallengeTaskHolder extends CommonViewHolder<GameCenterData_Game> {

    public ImageView pictureView;
    public TextView nameView;
    public TextView awardView;
    public ImageView iconView;
    public View view;

    /**
     * Set from the factory argument; `bind` works from its own position parameter instead.
     */
    public int position = 0;

    public GameChallengeTaskHolder(@NonNull View view, int position, IGameSwitchListener listener) {
        super(view, listener);
        final Context context = view.getContext();
        this.view = view;
        nameView = view.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        pictureView = view.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        awardView = view.findViewById(MResource.getIdByName(context, "R.id.leto_award"));
        iconView = view.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));

        this.position = position;
        // Two cards with 12dp side margins and a 7dp gap share the screen width, and the height
        // keeps a 162:79 ratio. For example, at 1080px wide and 3px per dp: (1080 − 72 − 21) / 2 =
        // 493px wide and 493 × 79 / 162 = 240px high.
        int width = (BaseAppUtil.getDeviceWidth(context) - 2 * DensityUtil.dip2px(context, 12) - DensityUtil.dip2px(context, 7))/2;
        int height = width * 79 / 162;
        final ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        pictureView.setMaxWidth(width);
        pictureView.setMaxHeight(height);
    }

    /**
     * Both paddings are passed to `create` as zero, so the resizing branch there is skipped and
     * the inflated layout is used as is.
     */
    public static GameChallengeTaskHolder createWithMargin(Context context, @NonNull final ViewGroup parent, final int paddingRightDp, int position, IGameSwitchListener listener) {
        return create(context, parent, 0, 0, position, listener);
    }

    public static GameChallengeTaskHolder create(Context context, @NonNull final ViewGroup parent, final int paddingLeftDp, final int paddingRightDp, int position, IGameSwitchListener listener) {
        final View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_task_challenge"), parent, false);

        // Only a positive left padding changes the item: its width becomes the device width minus
        // that padding, and its right padding is set from the dp value while the other paddings
        // are kept.
        if (paddingLeftDp > 0) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, paddingLeftDp);
            view.setLayoutParams(layoutParams);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DensityUtil.dip2px(context, paddingRightDp), view.getPaddingBottom());
        }
        return new GameChallengeTaskHolder(view, position, listener);
    }

    @Override
    public void bind(final GameCenterData_Game data, int position) {
        final Context context = itemView.getContext();
        GlideUtil.loadRoundedCorner(context, data.getPic(), pictureView, 9);
        GlideUtil.loadCircleWithBorder(context, data.getIcon(), iconView, 1, ColorUtil.parseColor("#ffffff"));
        nameView.setText(data.getName());
        // The award is cleared first so that a reused card shows nothing when there is no pool
        // entry or the amount fails to parse.
        awardView.setText("");

        // The pool lookup happens only when the shared result has been loaded; otherwise the award
        // stays empty.
        final YikeWalletPool pool = YikeWalletPoolResultBean.shared != null ? YikeWalletPoolResultBean.shared.getPoolById(data.getGameId()) : null;
        if (pool != null) {
            try {
                // The pool string is parsed as an int and integer-divided by 100. Amounts of 10000
                // or more are shown in units of ten thousand with one decimal place: "1234567"
                // gives 12345, shown as "1.2" plus the ten-thousands string. "500000" gives 5000,
                // shown as "5000".
                int leftPoolMoney = Integer.parseInt(pool.getAllWalletPool()) / 100;
                // The text is built from the award prefix, the amount, the optional ten-thousands
                // unit and the currency string, in that order.
                awardView.setText(String.format("%s%s%s%s",
                        context.getString(MResource.getIdByName(context, "R.string.leto_cgc_award_money")),
                        leftPoolMoney >=10000 ? String.format("%.1f", leftPoolMoney/10000.0) : String.valueOf(leftPoolMoney),
                        leftPoolMoney >=10000 ? context.getString(MResource.getIdByName(context, "R.string.leto_cgc_ten_thousands")) : "",
                        context.getString(MResource.getIdByName(context, "R.string.leto_cgc_dollar"))));
            } catch (NumberFormatException e) {
                // do nothing
            }
        }

        // The click target is the whole card, and the listener captures this bind's data and
        // context.
        view.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                ChallengeTaskDetailActivity.start(context, data);
                return true;
            }
        });
    }
}
