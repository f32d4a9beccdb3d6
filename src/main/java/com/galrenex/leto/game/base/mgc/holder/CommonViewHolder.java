package com.galrenex.leto.game.base.mgc.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base row of the withdraw and exchange lists: a caller's adapter hands each item to onBind.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on every bind of a reused row, so it must set every view it shows, not only the ones
     * that changed.
     */
    public abstract void onBind(T data, int position);
}
