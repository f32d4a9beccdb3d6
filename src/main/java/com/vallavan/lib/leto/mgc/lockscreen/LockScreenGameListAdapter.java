/*
 * Feeds the games of one lock screen section to LockScreenGameHolder tiles from the adapter's own
 * list. The constructor copies the given list, so later changes to the caller's list do not reach
 * the adapter, and a null list leaves it empty.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LockScreenGameListAdapter extends RecyclerView.Adapter<CommonViewHolder<GameModel>> {
    private List<GameModel> items = new ArrayList<GameModel>();
    private Context context;

    public LockScreenGameListAdapter(Context context, List<GameModel> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.context = context;
    }

    /**
     * Swaps the contents in place without notifying the view, so the caller must call
     * notifyDataSetChanged afterwards, as LockScreenGridListHolder does.
     */
    public void replaceItems(List<GameModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public CommonViewHolder<GameModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile uses the same layout, so viewType is ignored.
        return LockScreenGameHolder.create(context);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder<GameModel> holder, int position) {
        holder.onBind(items.get(position), position);
    }
}
