package com.vallavan.lib.minigame;

import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * Opens a game that a row was tapped on; the library's caller hands it in.
 */
public interface IGameSwitchListener {

    /**
     * game is the tapped row's item, and extendInfo says where it sat in the lists.
     */
    void onJump(GameCenterData_Game game, GameExtendInfo extendInfo);
}
