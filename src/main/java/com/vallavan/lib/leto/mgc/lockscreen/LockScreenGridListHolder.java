/*
 * One lock screen section row: a title, an optional icon, a "more" link to the game center, and a
 * sideways-scrolling list of game tiles. The constructor finds the views and sets up a one-row
 * horizontal grid. onBind fills in the title and icon, shows the more link when the section asks
 * for it, and feeds the section's games to a nested LockScreenGameListAdapter. That adapter is
 * made on the first bind and reused when the row is recycled, with its items swapped and the view
 * notified.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.bean.LockScreenGameResultBean;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class LockScreenGridListHolder extends CommonViewHolder<LockScreenGameResultBean>{
    private ScrollRecyclerView recyclerView;
    private TextView titleView;
    private TextView moreView;
    private ImageView iconView;

    /**
     * Created lazily in onBind and null until the first bind.
     */
    private LockScreenGameListAdapter adapter;
    private LockScreenGameResultBean result;
    protected LockScreenCallback listener;
    public LockScreenGridListHolder(View itemView, LockScreenCallback listener) {
        super(itemView);
        this.listener = listener;
        Context context  = itemView.getContext();
        titleView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_recyclerView"));
        moreView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_more_textview"));
        iconView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_icon"));
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
        // adapter is still null at this point, so no tiles show until onBind attaches one.
        recyclerView.setAdapter(adapter);
    }

    public static LockScreenGridListHolder create(Context context, ViewGroup parent,LockScreenCallback listener) {
        // The layout is inflated against the parent without attaching to it, so the root's layout
        // params fit the RecyclerView, which adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_lock_screen_item_triple_row_list"), parent, false);
        return new LockScreenGridListHolder(itemView, listener);
    }

    @Override
    public void onBind(LockScreenGameResultBean t, int pos) {
        this.result = t;
        // The first bind builds the adapter from this section's games. Later binds reuse it, so
        // replaceItems and notifyDataSetChanged must stay paired or the tiles show stale games.
        if (null == adapter) {
            adapter = new LockScreenGameListAdapter(itemView.getContext(), t.getGameList());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceItems(t.getGameList());
            adapter.notifyDataSetChanged();
        }
        Context context = itemView.getContext();
        titleView.setText(t.getTitle());
        // When the icon URL is empty, the old image and any load still going into it are cleared,
        // so a recycled holder does not show a previous section's icon.
        if (!TextUtils.isEmpty(t.getIcon())) {
            GlideUtil.load(context, result.getIcon(), iconView);
        } else {
            Glide.with(context).clear(iconView);
        }

        // Hiding with INVISIBLE rather than GONE keeps the link's space in the layout when is_more
        // is anything other than 1.
        moreView.setVisibility(result.getIs_more() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The listener is set on every bind, even while the link is hidden, and a tap opens the
        // game center whatever the section is.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Leto.startGameCenter(v.getContext());
            }
        });

    }
}
