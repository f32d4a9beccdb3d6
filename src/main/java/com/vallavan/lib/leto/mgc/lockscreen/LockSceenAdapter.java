/*
 * Adapter for the lock screen's list of game sections. Each position is one
 * LockScreenGameResultBean, shown by a LockScreenGridListHolder that receives the shared
 * LockScreenCallback, and a null list counts as empty.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.LockScreenGameResultBean;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;

import java.util.List;

public class LockSceenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<LockScreenGameResultBean> items;

    private LockScreenCallback listener;

    public LockSceenAdapter(Context context, List<LockScreenGameResultBean> items, LockScreenCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so every row is a section holder.
        return 0;
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes LockScreenGridListHolder
     * instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommonViewHolder)holder).onBind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LockScreenGridListHolder.create(context, parent, listener);
    }
}
