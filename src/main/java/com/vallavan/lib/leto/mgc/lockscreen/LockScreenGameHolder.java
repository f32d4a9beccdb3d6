/*
 * One game tile in a lock screen section: it shows the game's icon with rounded corners and its
 * name, and tapping it launches that mini game with the lock-screen scene. The click listener is
 * attached once in the constructor and reads the gameModel field, which onBind replaces, so a
 * recycled tile opens the game it currently shows.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class LockScreenGameHolder extends CommonViewHolder<GameModel> {
    private ImageView iconView;
    private TextView nameView;
    /**
     * Set by onBind and read by the click handler; it stays null until the first bind.
     */
    private GameModel gameModel;
    public LockScreenGameHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        iconView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_iv_game_icon"));
        nameView = itemView.findViewById(MResource.getIdByName(context,"R.id.leto_tv_game_name"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game's numeric id is passed as a string alongside its app id.
                Leto.jumpMiniGameWithAppId(itemView.getContext(), gameModel.getAppId(), String.valueOf(gameModel.getId()), LetoScene.LOCK_SCREEN_GAME);
            }
        });
    }

    public static CommonViewHolder<GameModel> create(Context context) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_game_item"), null, false);
        return new LockScreenGameHolder(view);
    }

    @Override
    public void onBind(GameModel t, int pos) {
        // Storing the model first keeps the click target in step with the icon and name set below.
        gameModel = t;
        GlideUtil.loadRoundedCorner(itemView.getContext(), t.getIcon(), iconView, 9);
        nameView.setText(t.getName());
    }
}
