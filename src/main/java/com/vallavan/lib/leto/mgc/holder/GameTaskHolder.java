/*
 * Shows one daily task as a list row: its name, its progress as done and maximum counts, its coin
 * award, and a status button whose text, colors and click action follow the task's status. The
 * constructor looks up the row's views by resource name, create inflates the layout and wraps it
 * in a holder, and onBind fills the views from a GameTaskResultBean. Clicks are passed on to the
 * TaskActionListener given through setListener. The listener field is read only when a click
 * happens, so setting it after binding still takes effect. While it is null, clicks are still
 * logged and a claim still opens the coin dialog, but no callback fires.
 */
package com.vallavan.lib.leto.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.dialog.GameDailyTaskDialog;
import com.galrenex.leto.game.base.mgc.bean.CoinDialogScene;
import com.galrenex.leto.game.base.mgc.bean.GameTaskResultBean;
import com.galrenex.leto.game.base.mgc.dialog.IMGCCoinDialogListener;
import com.galrenex.leto.game.base.mgc.holder.CommonViewHolder;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.statistic.GameStatisticManager;
import com.galrenex.leto.game.base.statistic.StatisticEvent;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GameTaskHolder extends CommonViewHolder<GameTaskResultBean> {

    private static final String TAG = "GameTaskHolder";
    private String taskId;
    private TextView titleView;
    private TextView processView;
    private TextView totalProcessView;
    private TextView awardView;
    private TextView completeStatusView;
    /**
     * Kept for resource lookups and for the statistics and dialog calls that click handlers make
     * long after construction.
     */
    Context context;
    private GameDailyTaskDialog.TaskActionListener listener;

    public GameTaskHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // View ids are resolved by name at run time through MResource, so each name must match an
        // id in the inflated layout or the view comes back null.
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_title"));
        processView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_process"));
        totalProcessView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_total_proccess"));
        awardView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_award"));
        completeStatusView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_complete_status"));
    }

    public static GameTaskHolder create(Context context) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_game_task_list_item_task_status"), null, false);
        return new GameTaskHolder(context, itemView);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void onBind(final GameTaskResultBean data, int position) {
        titleView.setText(data.getTask_name());
        // Progress is split over two views, so a task done 3 of 5 times shows 3 in one view and 5
        // in the other.
        processView.setText(String.valueOf(data.getDone_times()));
        totalProcessView.setText(String.valueOf(data.getMax_times()));
        // For 50 coins the award reads "+50" followed by the word for coins.
        awardView.setText("+" + data.getCoins() + "金币");
        // Status 0 is not yet done, 1 is done but unclaimed, and 2 is claimed. Each of these three
        // cases sets the text, color, background and click action together, so a recycled row
        // drops the previous task's look.
        switch (data.getStatus()) {
            case 0:
                completeStatusView.setText("去完成");
                completeStatusView.setTextColor(ColorUtil.parseColor("#FF3D9AF0"));
                completeStatusView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context,"R.drawable.leto_mgc_game_task_item_btn_bg_blue_stroke")));
                completeStatusView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                    @Override
                    public boolean onClicked() {
                        LetoTrace.d(TAG, "cilck task id=" + data.getTask_id());
                        // Every click on an unfinished task is logged as a task-click benefit
                        // event carrying the task id, before the type-specific callback runs.
                        GameStatisticManager.statisticBenefitLog(context,"", StatisticEvent.LETO_BENEFITS_TASK_CLICK.ordinal(), 0, 0, 0, 0, "task", data.getTask_id());
                        // Mold picks the callback: 1, 2 and 3 map to the first, second and third
                        // type handlers, and any other mold only logs the click.
                        if (data.getMold() == 2) {
                            if (null != listener) {
                                listener.onSecondTypeTaskClicked();
                            }
                        } else if (data.getMold() == 3) {
                            if (null != listener) {
                                listener.onThirdTypeTaskClicked();
                            }
                        } else if (data.getMold() == 1) {
                            if (null != listener) {
                                listener.onFirstTypeTaskClicked();
                            }

                        }
                        return true;
                    }
                });
                break;
            case 1:
                completeStatusView.setText("领取");
                completeStatusView.setTextColor(ColorUtil.parseColor("#ffffff"));
                completeStatusView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context,"R.drawable.leto_mgc_game_task_item_btn_bg_blue")));
                completeStatusView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                    @Override
                    public boolean onClicked() {
                        GameStatisticManager.statisticBenefitLog(context,"", StatisticEvent.LETO_BENEFITS_TASK_CLICK.ordinal(), 0, 0, 0, 0, "task", data.getTask_id());
                        // Claiming opens the coin dialog with the task's coins and multiplier,
                        // under the daily-task scene and keyed by the task id.
                        MGCDialogUtil.showMGCCoinDialogWithOrderId(context,
                                null, data.getCoins(), data.getCoins_multiple(), CoinDialogScene.DAILY_TASK,data.getTask_id(), new IMGCCoinDialogListener() {
                            @Override
                            public void onExit(boolean isSuccess, int coin) {
                                if (listener != null) {
                                    listener.onRewardDialogClosed();
                                }
                            }
                        });
                        return true;
                    }
                });
                break;
            case 2:
                completeStatusView.setText("已领取");
                completeStatusView.setTextColor(ColorUtil.parseColor("#999999"));
                completeStatusView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context,"R.drawable.leto_mgc_game_task_item_btn_bg_trans_gray")));
                // A claimed task has no click action. Clearing the listener stops a recycled row
                // from keeping one left by an earlier status 0 or 1 bind.
                completeStatusView.setOnClickListener(null);
                break;
            default:
                // For an unknown status only the click action is cleared; the text, color and
                // background stay as the previous bind set them.
                completeStatusView.setOnClickListener(null);
                break;
        }
        // Records the bound position as the row view's tag.
        itemView.setTag(position);
    }

    public void setListener(GameDailyTaskDialog.TaskActionListener listener) {
        this.listener = listener;
    }

}
