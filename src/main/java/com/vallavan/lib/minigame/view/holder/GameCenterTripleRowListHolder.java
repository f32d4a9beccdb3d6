/*
 * Binds one game-center section to a header row and a horizontally scrolling grid of its games.
 * The constructor finds the views by resource name. It builds three horizontal grid layout
 * managers with span counts 3, 2 and 1; for a horizontal grid the span count is the number of
 * rows. It installs a single adapter that `bind` refills. Each call to `bind` with a new section
 * resets the shared `extendInfo`, hands the game list to the adapter and picks the layout manager
 * from the list size. It then loads the title icon asynchronously, fills the optional coin bar and
 * wires the "more" link.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.FavoriteActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class GameCenterTripleRowListHolder extends CommonViewHolder<GameCenterData> {

    /**
     * The last section bound, compared by reference both in `bind` and in the icon callback to
     * drop stale work.
     */
    public GameCenterData currentData;
    public SingleGameListAdapter adapter;

    /**
     * All three managers are kept for the holder's lifetime, so `bind` only swaps references and
     * never allocates; their span counts give the number of rows.
     */
    public GridLayoutManager threeColumnLayoutManager;
    public GridLayoutManager twoColumnLayoutManager;
    public GridLayoutManager oneColumnLayoutManager;

    public TextView titleView;
    public TextView moreView;
    public ScrollRecyclerView recyclerView;
    public View splitSpace;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterTripleRowListHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));

        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));
        coinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));

        threeColumnLayoutManager = new GridLayoutManager(context,3, RecyclerView.HORIZONTAL, false);
        twoColumnLayoutManager = new GridLayoutManager(context,2, RecyclerView.HORIZONTAL, false);
        oneColumnLayoutManager = new GridLayoutManager(context,1, RecyclerView.HORIZONTAL, false);

        // The three-row grid is the default until the first `bind` picks one by list size.
        recyclerView.setLayoutManager(threeColumnLayoutManager);
        // The adapter starts with a null list; the real list and extend info are pushed into it on
        // each `bind`.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 2, listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The view is inflated with the parent only for layout params and is not attached, because the
     * RecyclerView attaches it itself.
     */
    public static GameCenterTripleRowListHolder create(Context context, @NonNull final ViewGroup parent, IGameSwitchListener listener) {
        final View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterTripleRowListHolder(view, listener);
    }

    @Override
    public void bind(final GameCenterData data, int position) {
        // Only a different section instance triggers a redraw; binding the same object again
        // returns before any view is touched.
        if (currentData == data) {
            return;
        }
        currentData = data;
        // `extendInfo` comes from the base holder and is created once, then reused; its id and
        // compact value are overwritten on every new section.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());

        adapter.setGameExtendInfo(extendInfo);
        // The first section has no top spacer; every later one shows it.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        List<GameCenterData_Game> gameData = data.getGameList();
        if (gameData == null) {
            gameData = new ArrayList<GameCenterData_Game>();
        }
        adapter.setGameList(gameData);

        RecyclerView.LayoutManager curLayoutManager = recyclerView.getLayoutManager();
        // The row count follows the game count: 1 game gives one row, 2 games give two rows, and 0
        // or 3 or more give three rows. With 7 games, for example, the grid is 3 rows by 3
        // columns, with the last column partly filled.
        switch (gameData.size()) {
            case 1:
                // The manager is only replaced when a different one is attached, so a holder
                // rebound with the same size keeps its current layout.
                if (curLayoutManager != oneColumnLayoutManager) {
                    recyclerView.setLayoutManager(oneColumnLayoutManager);
                }
                break;
            case 2:
                if (curLayoutManager != twoColumnLayoutManager) {
                    recyclerView.setLayoutManager(twoColumnLayoutManager);
                }
                break;
            default:
                if (curLayoutManager != threeColumnLayoutManager) {
                    recyclerView.setLayoutManager(threeColumnLayoutManager);
                }
                break;
        }
        // The refresh comes after the layout manager is chosen, so items are laid out with the
        // right row count.
        adapter.notifyDataSetChanged();

        final Context context = itemView.getContext();
        titleView.setText(data.getName());
        // Clearing the drawable matters because a recycled holder may still show the previous
        // section's icon.
        if (TextUtils.isEmpty(data.getIcon())) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            // The icon arrives asynchronously; a previous section's icon that finishes loading
            // after the holder was rebound is dropped.
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    if (currentData != data) {
                        return;
                    }
                    // `setCompoundDrawables` draws using the drawable's own bounds, so they are
                    // set here to a 19dp square before attaching it to the left of the title.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    titleView.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // Whether the coin bar shows depends on the shared `SharedData.isCoinCenter` flag, not on
        // the section.
        coinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // The local coin drawable is used directly when no remote coin icon is given, and is
            // otherwise passed to the remote load alongside the URL.
            final int coinIconId = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(context, data.getCoins_icon(), coinIcon, coinIconId);
            } else {
                coinIcon.setImageResource(coinIconId);
            }
            // A section worth 30 coins shows "+30".
            coinText.setText(String.format("+%d",data.getCoins()));
        }

        // INVISIBLE rather than GONE keeps the link's space, so the title row keeps the same
        // layout either way.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = moreView.getContext();

                // A section whose name matches the localized "recently played" string, ignoring
                // case, opens the favorites screen. Any other section opens the full list for that
                // section with the source fields held by the base holder.
                if (data.getName().equalsIgnoreCase(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_recently_played")))) {
                    FavoriteActivity.start(context, "", "", 1);
                } else {
                    SingleGameListActivity.start(context, data, 0, -4,
                            data.getName(), sourceType, sourceId,sourceName);
                }
                // The "more" statistic is reported for both destinations.
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
