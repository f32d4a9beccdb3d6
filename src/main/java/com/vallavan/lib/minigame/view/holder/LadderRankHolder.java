/*
 * Shows one entry of a ladder leaderboard: nickname, avatar, score and place. The place comes from
 * the adapter position, not the item, so the shown place is always position plus one. The top
 * three positions get a medal icon and their own background; every later one shows its number on
 * the default background. Drawable ids are looked up once into static fields that all holders
 * share.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.LadderRank;
import com.pelnefen.game.base.view.StrokeTextView;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class LadderRankHolder extends CommonViewHolder<LadderRank> {
    /**
     * Static and shared by every instance; filled by the first constructor call and then kept for
     * as long as the class stays loaded.
     */
    public static int firstBgId;
    public static int secondBgId;
    public static int thirdBgId;
    public static int defaultBgId;

    public static int firstIconId;
    public static int secondIconId;
    public static int thirdIconId;

    public StrokeTextView rankView;
    public TextView nameView;
    public TextView scoreView;
    public ImageView avatarView;
    public ImageView rankIconView;

    public LadderRankHolder(View v, IGameSwitchListener listener) {
        super(v, listener);
        final Context context = v.getContext();

        rankView = v.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
        nameView = v.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        scoreView = v.findViewById(MResource.getIdByName(context, "R.id.leto_score"));
        avatarView = v.findViewById(MResource.getIdByName(context, "R.id.leto_avatar"));
        rankIconView = v.findViewById(MResource.getIdByName(context, "R.id.leto_rank_icon"));

        // The rank number gets a 2dp stroke in 0x4d000000, which in ARGB is black at about 30%
        // alpha.
        rankView.setStrokeWidth(DensityUtil.dip2px(context, 2));
        rankView.setStrokeColor(0x4d000000);

        // defaultBgId doubles as the not-yet-loaded mark. While it is 0, all seven ids are looked
        // up; once it is set, later constructors skip the lookups.
        if (0 == defaultBgId) {
            firstBgId = MResource.getIdByName(context, "R.drawable.leto_mgc_ladder_rank_bg_first");
            secondBgId = MResource.getIdByName(context, "R.drawable.leto_mgc_ladder_rank_bg_second");
            thirdBgId = MResource.getIdByName(context, "R.drawable.leto_mgc_ladder_rank_bg_third");
            defaultBgId = MResource.getIdByName(context, "R.drawable.leto_mgc_ladder_rank_bg");

            firstIconId = MResource.getIdByName(context, "R.drawable.leto_rank_first");
            secondIconId = MResource.getIdByName(context, "R.drawable.leto_rank_second");
            thirdIconId = MResource.getIdByName(context, "R.drawable.leto_rank_third");
        }
    }

    public static LadderRankHolder create(Context context, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        View itemView = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_rank"), parent, false);
        return new LadderRankHolder(itemView, null);
    }

    @Override
    public void onBind(LadderRank item, int position) {
        final Context context = itemView.getContext();
        nameView.setText(item.getNickname());

        // The avatar is drawn as a circle with a white border of width 1.
        GlideUtil.loadCircleWithBorder(context, item.getAvatarUrl(), avatarView, 1, Color.WHITE);
        scoreView.setText(item.getScore());

        // Example: position 0 shows the first-place icon and background, while position 5 hides
        // the icon and shows "6" on the default background.
        switch (position) {
            case 0:
                rankIconView.setImageResource(firstIconId);
                // INVISIBLE rather than GONE keeps the hidden number's space in the layout.
                rankView.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(firstBgId);
                break;

            case 1:
                rankIconView.setImageResource(secondIconId);
                rankView.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(secondBgId);
                break;

            case 2:
                rankIconView.setImageResource(thirdIconId);
                rankView.setVisibility(View.INVISIBLE);
                rankIconView.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(thirdBgId);
                break;

            default:
                // Every branch sets both visibilities and the background, so a recycled row never
                // keeps a medal or background from its previous position.
                rankIconView.setVisibility(View.INVISIBLE);
                rankView.setVisibility(View.VISIBLE);
                rankView.setText(String.valueOf(position + 1));
                itemView.setBackgroundResource(defaultBgId);
                break;
        }
    }
}
