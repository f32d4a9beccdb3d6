/*
 * Inflates a fixed placeholder row for a ladder game that is not yet available. It keeps no view
 * references and onBind changes nothing, so every row looks the same whatever item it is given.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.utils.MResource;

public class LadderGameComingSoonHolder extends CommonViewHolder<GameCenterData_Game> {
    public LadderGameComingSoonHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
    }

    public static LadderGameComingSoonHolder create(Context context, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_game_coming_soon"), parent, false);
        // Created with no switch listener.
        return new LadderGameComingSoonHolder(itemView, null);
    }

    @Override
    public void onBind(GameCenterData_Game item, int position) {
    }
}
