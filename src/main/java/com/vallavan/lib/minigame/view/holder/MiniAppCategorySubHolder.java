package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * Row of a category's game name. Made with no arguments it has no item view and nameView is never
 * assigned, so onBind depends on both being set first.
 */
public class MiniAppCategorySubHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameView;

    @Override
    public void onBind(GameCenterData_Game item, int position) {
        nameView.setText(item.getName());
    }

    /**
     * Passes null for the view and the listener.
     */
    protected MiniAppCategorySubHolder() {
        super(null, null);
    }

    public MiniAppCategorySubHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        nameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_name"));
    }

    public static MiniAppCategorySubHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_mini_app_category_sub"), parent, false);
        return new MiniAppCategorySubHolder(view, null);
    }
}
