/*
 * Fills a square-ish game tile for a three-column board: a picture, a name, a colored bottom info
 * bar, a play count and an optional corner tag. The constructor computes the tile size once from
 * the screen, using the height in landscape, and applies it to the picture. That size is reused
 * when loading the image in `bind`. A tap either shows a "not online" toast or reports the jump
 * through the listener with a position-carrying `extendInfo`.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameChessBoardHolder extends CommonViewHolder<GameCenterData_Game> {

    public View infoBar;
    public TextView tagView;
    public ImageView pictureView;
    public TextView nameView;
    public TextView playNumView;

    /**
     * Pixel size of the picture, fixed in the constructor and passed to the image loader on each
     * bind.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    /**
     * Passed into `extendInfo` when it is first created on click.
     */
    public int listType = 0;

    public GameChessBoardHolder(@NonNull View view, int listType, IGameSwitchListener listener) {
        super(view, listener);
        this.listType = listType;
        final Context context = view.getContext();
        infoBar = view.findViewById(MResource.getIdByName(context, "R.id.leto_info_bar"));
        tagView = view.findViewById(MResource.getIdByName(context, "R.id.leto_tag_icon"));
        pictureView = view.findViewById(MResource.getIdByName(context, "R.id.leto_picture"));
        nameView = view.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        playNumView = view.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));

        itemWidth = BaseAppUtil.getDeviceWidth(context);
        // In landscape the device height is used as the span to divide.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemWidth = BaseAppUtil.getDeviceHeight(context);
        }

        // Three 12dp gaps are removed and the rest split in three. At 1080px and 3px per dp: 1080
        // − 108 = 972, then 972 / 3 = 324px wide.
        itemWidth = itemWidth - 3 * DensityUtil.dip2px(context, 12);
        itemWidth = itemWidth / 3;

        // The height is 5px more than the width, so the example tile is 324 × 329px.
        itemHeight = itemWidth + 5;

        final ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        pictureView.setMaxWidth(itemWidth);
        pictureView.setMaxHeight(itemHeight);
    }

    public static GameChessBoardHolder create(Context context, @NonNull final ViewGroup parent, final int listType, IGameSwitchListener listener) {
        final View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_chess_board"), parent, false);
        return new GameChessBoardHolder(view, listType, listener);
    }

    @Override
    public void bind(final GameCenterData_Game data, final int position) {
        final Context context = itemView.getContext();
        nameView.setText(data.getName());
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The radii are given as x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the bottom two corners are rounded by 9dp.
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0,
                    DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                    DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)});
            // An empty color falls back to the default teal. A malformed one makes
            // `Color.parseColor` throw, which lands in the catch below that rebuilds the bar with
            // the default color.
            gradientDrawable.setColor(Color.parseColor(TextUtils.isEmpty(data.getBackgroundcolor())
                    ? "#00c3ba" : data.getBackgroundcolor()));
            infoBar.setBackground(gradientDrawable);
        } catch (Exception e) {
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0,
                        DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                        DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)});
                gradientDrawable.setColor(Color.parseColor("#00c3ba"));
                infoBar.setBackground(gradientDrawable);
            } catch (Exception e1) {
            }
        }
        // The tile's computed size is passed along with a local default picture used while loading
        // or on failure.
        GlideUtil.loadRoundedCorner(context, data.getPic(), pictureView, 9,
                MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"), itemWidth, itemHeight, true, true, false, false);
        // The play count is concatenated directly with the localized suffix string.
        playNumView.setText(data.getPlay_num() + context.getString(MResource.getIdByName(context, "R.string.leto_w_play_num")));

        // 处理角标
        if (TextUtils.isEmpty(data.getMarker())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        // The text is set even when the tag is hidden, so it is cleared or replaced on reuse.
        tagView.setText(data.getMarker());

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game without a package URL only shows a toast; no `extendInfo` is built and
                // the listener is not called.
                if (TextUtils.isEmpty(data.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                    return true;
                }
                // Created on first click only and its position refreshed on each click, so a holder
                // rebound to another slot sends its current one; the index sent is 1-based.
                if (extendInfo == null) {
                    extendInfo = new GameExtendInfo(listType, 0, position + 1, 0);
                }
                extendInfo.setPosition(position + 1);

                // With no listener, the click still creates or updates `extendInfo` but nothing
                // else happens.
                if (listener != null) {
                    listener.onJump(data, extendInfo);
                }
                return true;
            }
        });
    }
}
