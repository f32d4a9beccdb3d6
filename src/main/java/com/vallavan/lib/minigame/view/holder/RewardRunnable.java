/*
 * Opens the holder's coin dialog with the amount from the server's reward result, using the
 * context and task kept in the RewardCallback that posted it.
 */
package com.vallavan.lib.minigame.view.holder;

import com.vallavan.lib.minigame.bean.GameRewardResultBean;

public class RewardRunnable implements Runnable {

    public final GameRewardResultBean bean;
    public final RewardCallback callback;

    public RewardRunnable(RewardCallback callback, GameRewardResultBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    
    @Override
    public void run() {
        callback.holder.showCoinDialogForReward(callback.toastContext, callback.task, bean.getAmount());
    }
}
