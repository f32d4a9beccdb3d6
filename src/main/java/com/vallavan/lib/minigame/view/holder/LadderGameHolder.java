/*
 * Shows one ladder game card with its picture, play count and the player's rank. The constructor
 * sizes the picture to the screen width and sets a row click. The click opens the game's detail
 * screen, or shows a season-not-open dialog while SharedData.seasonNotOpen is set. bind stores the
 * game and rank that the click later passes on, and chooses the rank text from the rank value and
 * the season flag.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.MyLadderRank;
import com.vallavan.lib.minigame.model.SharedData;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class LadderGameHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView picView;
    public GameCenterData_Game game;

    public TextView rankLabel1;
    public TextView rankLabel2;
    public TextView rankView;
    public TextView playNumView;
    public MyLadderRank rank;
    public String notEnrollText;
    public String seasonNotOpenText;

    public LadderGameHolder(View v, IGameSwitchListener listener) {
        super(v, listener);
        final Context context = v.getContext();
        this.rankView = v.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
        rankLabel1 = v.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_1"));
        rankLabel2 = v.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_2"));

        picView = v.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        this.playNumView = v.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));
        // Both strings are read once per holder because bind and the click handler reuse them.
        notEnrollText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_not_enroll"));
        seasonNotOpenText = context.getString(MResource.getIdByName(context, "R.string.leto_season_not_open"));

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The card spans the screen width minus 17dp on each side. Example: on a 1080px-wide
        // screen where 17dp comes to 51px, the width is 978 and the height is 978*123/325 = 370
        // after integer division.
        int containerW = outMetrics.widthPixels - DensityUtil.dip2px(context, 17) * 2;
        // keep the 325:123 picture ratio
        int containerH = containerW * 123 / 325;
        ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
        layoutParams.width = containerW;
        layoutParams.height = containerH;
        picView.setLayoutParams(layoutParams);

        v.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The flag is read at click time, not bind time, so a change made after the row
                // was bound still decides the outcome.
                if (SharedData.seasonNotOpen) {
                    DialogUtil.showErrorDialog(v.getContext(), seasonNotOpenText);
                } else {
                    LadderGameDetailActivity.start(v.getContext(), game, rank);
                }

                return true;
            }
        });
    }

    public static LadderGameHolder create(Context context, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_game"), parent, false);
        return new LadderGameHolder(itemView, null);
    }

    @Override
    public void onBind(GameCenterData_Game item, int position) {
    }

    /**
     * The caller supplies the rank alongside the game here, since onBind does nothing.
     */
    public void bind(GameCenterData_Game item, MyLadderRank rank, int position) {
        game = item;

        this.rank = rank;
        // Ranks from 1 to 999 show the number with both labels, and 0 or below shows the
        // not-enrolled text without labels. A null rank, or one of 1000 or more, shows the
        // season-not-open text when that flag is set, and otherwise "999+" with labels. Example:
        // rank 1000 in an open season shows "999+".
        if (null != rank && rank.getRank() < 1000) {
            if (rank.getRank() > 0) {
                rankLabel1.setVisibility(View.VISIBLE);
                rankLabel2.setVisibility(View.VISIBLE);
                rankView.setText(String.valueOf(rank.getRank()));
            } else {
                rankLabel1.setVisibility(View.GONE);
                rankLabel2.setVisibility(View.GONE);
                rankView.setText(notEnrollText);
            }
        } else if (SharedData.seasonNotOpen) {
            rankLabel1.setVisibility(View.GONE);
            rankLabel2.setVisibility(View.GONE);
            rankView.setText(seasonNotOpenText);
        } else {
            rankLabel1.setVisibility(View.VISIBLE);
            rankLabel2.setVisibility(View.VISIBLE);
            rankView.setText("999+");
        }

        final Context context = itemView.getContext();
        // Uses the default game picture drawable as the fallback image, with 12 as the corner
        // value.
        GlideUtil.loadRoundedCorner(context, item.getPic(), picView,
                12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));

        // The play count is inserted with %s, and the suffix is appended as written.
        playNumView.setText(String.format("%s万人", this.game.getPlay_num()));
    }

}
