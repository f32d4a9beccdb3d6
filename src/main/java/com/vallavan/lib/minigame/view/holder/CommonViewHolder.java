package com.vallavan.lib.minigame.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.IGameSwitchListener;

/**
 * Base row of the game lists. A caller's adapter calls bind, which hands on to onBind; a row
 * overrides one or the other.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Opens a game; handed in by the caller, may be null.
     */
    protected IGameSwitchListener listener;
    /**
     * Where in the lists the row's game sits, sent along when it is opened.
     */
    protected GameExtendInfo extendInfo;

    /**
     * extendInfo is not set here and stays null until something else sets it.
     */
    public CommonViewHolder(View itemView, IGameSwitchListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * This is the entry point for adapters. A row that overrides bind without calling super never
     * reaches onBind.
     */
    public void bind(T data, int position) {
        onBind(data, position);
    }

    /**
     * Does nothing by default, so a row that overrides bind need not override this.
     */
    public void onBind(T data, int position) {
    }
}
