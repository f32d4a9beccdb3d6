/*
 * Binds a game-center section to a header and a horizontal grid that switches between one and two
 * rows by game count. It inflates the same item layout as the triple-row holder. Its adapter is
 * built with a different value, 13, as the third argument. `bind` is skipped for the section
 * already shown. Otherwise it refreshes `extendInfo` and the adapter, picks the row count, loads
 * the title icon asynchronously, fills the coin bar when the shared coin flag is on, and wires the
 * "more" link to the full game list.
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

public class GameCenterTwoHorizontalHolder extends CommonViewHolder<GameCenterData> {

    /**
     * The section currently shown, compared by reference to skip rebinding and to reject late icon
     * loads.
     */
    public GameCenterData currentData;
    public SingleGameListAdapter adapter;

    /**
     * Both managers are built once; for a horizontal grid the span count is the row count.
     */
    public GridLayoutManager twoColumnLayoutManager;
    public GridLayoutManager oneColumnLayoutManager;

    public TextView titleView;
    public TextView moreView;
    public ScrollRecyclerView recyclerView;
    public View splitSpace;
    public View coinBar;
    public TextView coinText;
    public ImageView coinIcon;

    public GameCenterTwoHorizontalHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_split_space"));
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title"));
        recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_recyclerView"));

        coinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_title_coin_bar"));
        coinText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin"));
        coinIcon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_coin_icon"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_more_textview"));

        twoColumnLayoutManager = new GridLayoutManager(context,2, RecyclerView.HORIZONTAL, false);
        oneColumnLayoutManager = new GridLayoutManager(context,1, RecyclerView.HORIZONTAL, false);

        // The two-row grid is the default until `bind` chooses by list size.
        recyclerView.setLayoutManager(twoColumnLayoutManager);
        // The list is supplied later in `bind`; the adapter starts with none.
        adapter = new SingleGameListAdapter(itemView.getContext(), null, 13, listener);
        recyclerView.setAdapter(adapter);
    }

    public static GameCenterTwoHorizontalHolder create(Context context, @NonNull final ViewGroup parent, IGameSwitchListener listener) {
        final View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterTwoHorizontalHolder(view, listener);
    }

    @Override
    public void bind(final GameCenterData data, int position) {
        // Rebinding the identical instance is a no-op, so the views and click target stay as they
        // are.
        if (currentData == data) {
            return;
        }
        currentData = data;
        // The base holder's `extendInfo` is created lazily and then reused; only its id and
        // compact fields change per section.
        if (extendInfo == null) {
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());

        adapter.setGameExtendInfo(extendInfo);
        // The spacer is hidden for the section at position 0 only.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // As in the triple-row holder, a null game list becomes an empty one so size() below
        // cannot throw.
        List<GameCenterData_Game> gameData = data.getGameList();
        if (gameData == null) {
            gameData = new ArrayList<GameCenterData_Game>();
        }
        adapter.setGameList(gameData);

        RecyclerView.LayoutManager curLayoutManager = recyclerView.getLayoutManager();
        // More than 4 games use two rows; 4 or fewer use one. For example, 5 games lay out as two
        // rows over 3 columns, while 4 games sit in a single row of 4.
        if (gameData.size() > 4) {
            // The manager is swapped only when a different one is attached, so repeated binds of
            // same-sized sections leave the layout alone.
            if (curLayoutManager != twoColumnLayoutManager) {
                recyclerView.setLayoutManager(twoColumnLayoutManager);
            }
        } else {
            if (curLayoutManager != oneColumnLayoutManager) {
                recyclerView.setLayoutManager(oneColumnLayoutManager);
            }
        }

        // The refresh follows the layout choice so the new items use the selected row count.
        adapter.notifyDataSetChanged();

        final Context context = itemView.getContext();
        titleView.setText(data.getName());
        if (TextUtils.isEmpty(data.getIcon())) {
            // An empty icon clears any drawable left over from a previously bound section.
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            // Asynchronous load; an icon that arrives after the holder was rebound to another
            // section is dropped.
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    if (currentData != data) {
                        return;
                    }
                    // Bounds must be set by hand because `setCompoundDrawables` uses them as
                    // given; here they form a 19dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 19), DensityUtil.dip2px(context, 19));
                    titleView.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        // The coin bar follows the shared `SharedData.isCoinCenter` flag.
        coinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // Either the high or the normal local coin drawable, chosen by `isHighCoin`, serves as
            // the direct image or as the fallback for the remote coin icon.
            final int coinIconId = MResource.getIdByName(context, data.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(data.getCoins_icon())) {
                GlideUtil.load(context, data.getCoins_icon(), coinIcon, coinIconId);
            } else {
                coinIcon.setImageResource(coinIconId);
            }
            // The coin count is prefixed with a plus sign, so 12 becomes "+12".
            coinText.setText(String.format("+%d",data.getCoins()));
        }

        // INVISIBLE keeps the link's space reserved when it is hidden.
        moreView.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        moreView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = itemView.getContext();

                // Unlike the triple-row holder there is no special case for the recently-played
                // section: every click opens the full list for `data`.
                SingleGameListActivity.start(context, data, 0, -4,
                        data.getName(), sourceType, sourceId,sourceName);
                GameStatisticManager.statisticEventReport(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_GAME_CENTER_MORE.ordinal());
                return true;
            }
        });
    }
}
