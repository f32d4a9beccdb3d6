/*
 * Shows one row of the ladder award table, which can hold either a rank award or a season award.
 * onBind picks the branch by the item's runtime type and fills the label and the coin count. It
 * then loads the item's icon asynchronously onto the coin text. currentItem records the last bound
 * item, so a late icon load for an older item is ignored.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.LadderRankAwardInfo;
import com.vallavan.lib.minigame.bean.LadderSeasonAwardInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * Typed on Object because the list mixes the two award info types; an item of any other type is
 * left unbound.
 */
public class LadderAwardInfoHolder extends CommonViewHolder<Object> {
    public TextView nameView;
    public TextView coinView;
    // The item last bound, so that an icon that loads after a rebind is dropped.
    private Object currentItem;

    public LadderAwardInfoHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        coinView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
    }

    public static LadderAwardInfoHolder create(Context context, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_award_info"), parent, false);
        return new LadderAwardInfoHolder(itemView, null);
    }

    @Override
    public void onBind(final Object item, int position) {
        final Context context = itemView.getContext();

        if (item instanceof LadderRankAwardInfo) {
            LadderRankAwardInfo info = (LadderRankAwardInfo)item;
            currentItem = item;
            // Clearing the drawable first keeps a recycled row from showing the previous item's
            // icon while the new one loads.
            coinView.setCompoundDrawables(null, null, null, null);
            nameView.setText(info.getRank());
            // Example: 50 coins shows "X50".
            coinView.setText(String.format("X%d", info.getCoins()));

            GlideUtil.loadImageResource(context, info.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(final Drawable resource) {
                    // Compared by reference. If the holder was rebound to another item before this
                    // load finished, the drawable is dropped.
                    if (currentItem != item) {
                        return;
                    }
                    // The drawable gets a 19dp square bound before going into the top slot, above
                    // the coin text, since setCompoundDrawables uses the bounds already set on the
                    // drawable.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    coinView.setCompoundDrawables(null, resource, null, null);
                }
            });
        } else if (item instanceof LadderSeasonAwardInfo) {
            LadderSeasonAwardInfo info = (LadderSeasonAwardInfo)item;
            currentItem = item;
            coinView.setCompoundDrawables(null, null, null, null);
            // Season rows are labelled with the score instead of the rank; otherwise this branch
            // matches the rank branch step for step.
            nameView.setText(info.getScore());
            coinView.setText(String.format("X%d", info.getCoins()));

            GlideUtil.loadImageResource(context, info.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(final Drawable resource) {
                    if (currentItem != item) {
                        return;
                    }
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    coinView.setCompoundDrawables(null, resource, null, null);
                }
            });
        }
    }
}
