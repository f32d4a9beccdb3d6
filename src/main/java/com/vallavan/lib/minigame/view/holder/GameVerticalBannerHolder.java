/*
 * Binds one game to a vertical banner row (name, publicity line with an optional server-supplied
 * color, and a circular icon) and routes taps to the switch listener. A tap opens the game only
 * when it has a package URL; otherwise it shows a not-online toast. create inflates the row
 * layout, and the constructor resolves the three child views by resource name.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * 小游戏条目的 Holder
 */
public class GameVerticalBannerHolder extends CommonViewHolder<GameCenterData_Game>{

    public ImageView iconView;
    public TextView nameText;
    public TextView publicityText;

    @Override
    public void bind(final GameCenterData_Game game, int position) {
        final Context context = this.itemView.getContext();
        this.nameText.setText(game.getName());
        this.publicityText.setText(game.getPublicity());
        try {
            // A null or malformed textcolor throws and is ignored, leaving the previous color,
            // which on a reused row may be another game's.
            this.publicityText.setTextColor(Color.parseColor(game.getTextcolor()));
        } catch (Exception e) {
        }
        GlideUtil.loadCircle(context, game.getPic(), iconView);
        // extendInfo is kept across binds and only its position changes; the position is 1-based,
        // so the first row reports 1.
        if (this.extendInfo == null) {
            this.extendInfo = new GameExtendInfo(0, 0, position + 1, 0);
        }
        this.extendInfo.setPosition(position + 1);
        // The listener reads extendInfo when the click happens, so it reports the position from
        // the latest bind.
        this.itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (!TextUtils.isEmpty(game.getPackageurl())) {
                    if (listener != null) {
                        listener.onJump(game, extendInfo);
                    }
                } else {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                }
                return true;
            }
        });
    }

    /**
     * Passes no view or listener and looks up no children, so a subclass using it must set the
     * view fields before bind.
     */
    protected GameVerticalBannerHolder() {
        super(null, null);
    }

    public GameVerticalBannerHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        nameText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        publicityText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_publicity"));
    }

    public static GameVerticalBannerHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_vertical_banner"), parent, false);
        return new GameVerticalBannerHolder(view, listener);
    }
}
