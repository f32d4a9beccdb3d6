/*
 * Receives the reward response for a claim on a task whose type is not 2, decoding it into
 * GameRewardResultBean through the Type given to the constructor. A non-null result is logged and
 * handed to a RewardRunnable on the main looper, which opens the holder's coin dialog; a null
 * result does nothing. holder, toastContext and task carry what that dialog needs.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.minigame.bean.GameRewardResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.GameTask;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.ToastUtil;

import java.lang.reflect.Type;

public class RewardCallback extends HttpCallbackDecode<GameRewardResultBean> {

    public final GameTaskRowHolder holder;
    public final Context toastContext;
    public final GameTask task;

    public RewardCallback(GameTaskRowHolder holder, Context context, String msg, Type type, Context toastContext, GameTask task) {
        super(context, msg, type);
        this.holder = holder;
        this.toastContext = toastContext;
        this.task = task;
    }

    @Override
    public void onDataSuccess(GameRewardResultBean entity) {
        if (entity != null) {
            LetoTrace.d("getUserTaskReward", "amount: " + entity.getAmount());
            new Handler(Looper.getMainLooper()).post(new RewardRunnable(this, entity));
        }
    }

    @Override
    public void onFailure(String code, final String message) {
        // Shown directly, not posted to the main looper as the success path is.
        ToastUtil.s(toastContext, message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
