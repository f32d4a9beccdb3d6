package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.widget.TextView;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * Holder with no item view; nameView is never assigned here, so onBind depends on both being set
 * first.
 */
public class MiniAppCategorySubHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameView;

    @Override
    public void onBind(GameCenterData_Game item, int position) {
        Context context = itemView.getContext();

        nameView.setText(item.getName());
    }

    /**
     * Passes null for the view and the listener.
     */
    protected MiniAppCategorySubHolder() {
        super(null, null);
    }
}
