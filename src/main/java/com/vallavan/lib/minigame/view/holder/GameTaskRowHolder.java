/*
 * Binds one reward task to a list row and runs the claim flow from its status button. bind styles
 * the row by task type: type 2 gets a white card with remaining time, and other types get a red
 * card with a date range. It attaches a claim click only for claimable states. Claiming a type 2
 * task opens the coin dialog at once with the task's amount; other types first request the reward
 * through ApiUtil, and RewardCallback and RewardRunnable then call showCoinDialogForReward with
 * the server's amount. When the dialog closes with coins, reportTaskStatus marks both the row and
 * the GameTask as claimed (state 3) on the main thread.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameRewardResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.CoinDialogScene;
import com.galrenex.leto.game.base.mgc.bean.GameTask;
import com.galrenex.leto.game.base.mgc.dialog.IMGCCoinDialogListener;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.TimeUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.text.SimpleDateFormat;

/**
 * 任务条目的 Holder
 */
public class GameTaskRowHolder extends CommonViewHolder<GameTask> {
    /**
     * Row index given at construction; bind works from its own position argument instead.
     */
    public int position;
    /**
     * Game whose tasks are listed: getId feeds the reward request, the status report and the
     * reward listener, and getGameId feeds the coin dialog, so it must be non-null before any
     * claim.
     */
    public GameCenterData_Game game;

    public View rootView;
    public View taskView;
    public TextView titleText;
    public TextView descText;
    public TextView awardText;
    public TextView timeText;
    public TextView statusText;
    public TextView processText;
    public TextView totalProcessText;
    /**
     * Progress block, hidden in bind when task.op is 2.
     */
    public View progressLayout;
    /**
     * Spacer shown only above the first row, while spaceFoot is shown on every row.
     */
    public View spaceHeader;
    public View spaceFoot;

    /**
     * Uses a fixed right padding of 15 dp.
     */
    public static GameTaskRowHolder create(Context context, ViewGroup parent, int deviceWidth, GameCenterData_Game game, int position, IGameSwitchListener listener) {
        return createWithPadding(context, parent, deviceWidth, 15, game, position, listener);
    }

    /**
     * deviceWidth is a dp amount subtracted from the screen width, not a width: at 30 dp on a 1080
     * px screen with density 2, the row becomes 1080 - 60 = 1020 px wide. padding, also in dp,
     * replaces only the right padding. With deviceWidth 0 or less, the inflated size and padding
     * are kept and padding is ignored.
     */
    public static GameTaskRowHolder createWithPadding(Context context, ViewGroup parent, int deviceWidth, int padding, GameCenterData_Game game, int position, IGameSwitchListener listener) {
        int layout = MResource.getIdByName(context, "R.layout.leto_game_task_detail_list_item_task_reward");
        // With attachToRoot false the view gets layout params from parent without being added to
        // it, and the resize below relies on those params.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        if (deviceWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, deviceWidth);
            view.setLayoutParams(layoutParams);
            int widthPadding = DensityUtil.dip2px(context, padding);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), widthPadding, view.getPaddingBottom());
        }
        return new GameTaskRowHolder(view, game, position, listener);
    }

    /**
     * Looks up every child once by resource name through MResource, so bind only sets values.
     */
    public GameTaskRowHolder(View view, GameCenterData_Game game, int position, IGameSwitchListener listener) {
        super(view, listener);
        Context context = view.getContext();
        this.rootView = view;
        this.taskView = view.findViewById(MResource.getIdByName(context, "R.id.leto_task_view"));
        this.titleText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_title"));
        this.descText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_desc"));
        this.awardText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_award"));
        this.timeText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_time"));
        this.statusText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_complete_status"));
        this.processText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_process"));
        this.totalProcessText = view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_task_total_proccess"));
        this.progressLayout = view.findViewById(MResource.getIdByName(context, "R.id.leto_ll_progress"));
        this.spaceHeader = view.findViewById(MResource.getIdByName(context, "R.id.leto_view_space_header"));
        this.spaceFoot = view.findViewById(MResource.getIdByName(context, "R.id.leto_view_space_foot"));
        this.position = position;
        this.game = game;
    }

    @Override
    public void bind(GameTask task, int position) {
        // Only the first row shows the header spacer; the footer spacer is set in both branches so
        // a reused row never keeps an old visibility.
        if (position == 0) {
            this.spaceHeader.setVisibility(View.VISIBLE);
            this.spaceFoot.setVisibility(View.VISIBLE);
        } else {
            this.spaceHeader.setVisibility(View.GONE);
            this.spaceFoot.setVisibility(View.VISIBLE);
        }

        final Context context = this.itemView.getContext();
        this.titleText.setText(task.getTitle());
        this.descText.setText(task.getDesc());
        this.awardText.setText(String.format("%d金币", task.getAmount()));
        this.statusText.setText("");

        // An empty or null current progress shows as 0, so a task with progress 5 reads "0" and
        // "/5".
        this.processText.setText(TextUtils.isEmpty(task.getCur_progress()) ? "0" : task.getCur_progress());
        this.totalProcessText.setText("/" + task.getProgress());
        // Cleared on every bind because the holder is reused: otherwise a row that was claimable
        // would keep its claim click after rebinding to a task in another state. bindClaimClick
        // adds it back only for claimable states.
        this.statusText.setOnClickListener(null);
        // op 2 hides the progress counter; any other value shows it.
        if(task.op == 2) {
            progressLayout.setVisibility(View.GONE);
        }else{
            progressLayout.setVisibility(View.VISIBLE);
        }

        // Type 2 tasks show a countdown and can be claimed in states 2, 4 and 5; all other types
        // show a date range and can be claimed only in state 5.
        if (task.getType() == 2) {
            // 设置剩余时间
            String time = String.format("剩余时间: %s", TimeUtil.fromToday(task.getEnd_time() * 1000L));
            this.timeText.setText(time);

            this.taskView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_bg_white")));
            this.titleText.setTextColor(ColorUtil.parseColor("#333333"));
            this.descText.setTextColor(ColorUtil.parseColor("#999999"));
            this.timeText.setTextColor(ColorUtil.parseColor("#999999"));
            this.totalProcessText.setTextColor(ColorUtil.parseColor("#999999"));
            this.awardText.setTextColor(ColorUtil.parseColor("#F5A623"));
            this.statusText.setTextColor(ColorUtil.parseColor("#666666"));
            this.processText.setTextColor(ColorUtil.parseColor("#F5A623"));

            // Unknown states fall to default and show as not reached, with no click.
            switch (task.getTaskState()) {
                case 1: //未达成
                default:
                    this.statusText.setText("未达成");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans_gray"));
                    break;
                case 2: //已达成
                case 4:
                    this.statusText.setText("领取");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    // Set after the card colors so the claim text is white here; state 5 on this
                    // card uses black instead.
                    this.statusText.setTextColor(ColorUtil.parseColor("#ffffff"));
                    bindClaimClick(context, task);
                    break;
                case 3: //已领取
                    this.statusText.setText("已领取");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
                case 5:
                    this.statusText.setText("领取");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    this.statusText.setTextColor(ColorUtil.parseColor("#000000"));
                    bindClaimClick(context, task);
                    break;
            }

        } else {
            // 设置开始时间和结束时间
            SimpleDateFormat fmt = new SimpleDateFormat("M月dd日");
            // Seconds become milliseconds and are passed as a decimal string, for example
            // begin_time 86400 becomes "86400000".
            String startTime = TimeUtil.stampToDate("" + task.getBegin_time() * 1000L, fmt);
            String endTime = TimeUtil.stampToDate("" + task.getEnd_time() * 1000L, fmt);
            String time = String.format("当前时间: %s-%s", startTime, endTime);
            this.timeText.setText(time);

            this.taskView.setBackground(context.getResources().getDrawable(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_bg_red")));
            this.titleText.setTextColor(ColorUtil.parseColor("#ffffff"));
            this.timeText.setTextColor(ColorUtil.parseColor("#FFD2B3"));
            this.descText.setTextColor(ColorUtil.parseColor("#ffffff"));
            this.statusText.setTextColor(ColorUtil.parseColor("#FADF26"));
            this.awardText.setTextColor(ColorUtil.parseColor("#FADF37"));
            this.totalProcessText.setTextColor(ColorUtil.parseColor("#ffffff"));
            this.processText.setTextColor(ColorUtil.parseColor("#FADF37"));
            // On this red card, states 2 and 4 show as reached with a gray button and no click,
            // unlike on the white card.
            switch (task.getTaskState()) {
                case 1: //未达成
                default:
                    this.statusText.setText("未达成");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_trans"));
                    break;

                case 5:
                    this.statusText.setText("领取");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_blue"));
                    this.statusText.setTextColor(ColorUtil.parseColor("#ffffff"));
                    bindClaimClick(context, task);
                    break;

                case 3: //已领取
                    this.statusText.setText("已领取");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;

                case 2: //已达成
                case 4:
                    this.statusText.setText("已达成");
                    this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                    break;
            }
        }
    }

    /**
     * A type 2 reward skips the server and uses the task's own amount. Other types call
     * ApiUtil.getUserTaskReward, and the dialog opens later from RewardRunnable with the amount
     * the server returns. So one tap opens the dialog either at once or after a network round
     * trip.
     */
    public void claimReward(final Context context, final GameTask task) {
        if (task.getType() == 2) {
            showCoinDialogForReward(context, task, task.getAmount());
        } else {
            ApiUtil.getUserTaskReward(context, game.getId(), "", task.getTask_id(), new RewardCallback(this, context, null, new TypeToken<GameRewardResultBean>() {
            }.getType(), context, task));
        }
    }

    /**
     * Opens the coin dialog for this game and task with the given amount. Only an exit with coin
     * above 0 reports the task and fires the global reward listener; an exit with 0 leaves the row
     * claimable. The listener receives amount, not the coin value the dialog returns.
     */
    public void showCoinDialogForReward(final Context context, final GameTask task, final int amount) {
        MGCDialogUtil.showMGCCoinDialogForGameTask(context, null, amount, 1, CoinDialogScene.GAME_TASK, game.getGameId(), task.getTask_id(), new IMGCCoinDialogListener() {
            @Override
            public void onExit(boolean isPlayVideo, int coin) {
                if (coin > 0) {
                    // 上报任务状态
                    reportTaskStatus(context, String.valueOf(game.getId()), task);
                    if (LetoEvents.getGameTaskRewardListener() != null) {
                        LetoEvents.getGameTaskRewardListener().getReward(game.getId() + "", amount);
                    }
                }
            }
        });
    }


    /**
     * Captures this binding's context and task; the next bind replaces or clears this listener.
     */
    public void bindClaimClick(final Context context, final GameTask task) {
        statusText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                claimReward(context, task);
                return true;
            }
        });
    }


    /**
     * Tells the server this task's reward was claimed. On success the button turns into a gray
     * claimed button whose text color follows the task type, and DialogUtil.dismissDialog is
     * called. On failure the server's message is shown as a toast.
     */
    public final void reportTaskStatus(final Context context, String gameId, final GameTask task) {
        MGCApiUtil.reportTaskStatus(context, gameId, String.valueOf(task.getTask_id()), "", new HttpCallbackDecode<Object>(context, null, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onDataSuccess(Object data) {
                // Posting to the main looper keeps the view updates on the UI thread, whatever
                // thread delivers the response.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GameTaskRowHolder.this.statusText.setText("已领取");
                        if (task.getType() == 2) {
                            GameTaskRowHolder.this.statusText.setTextColor(ColorUtil.parseColor("#666666"));
                            GameTaskRowHolder.this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                        } else {
                            GameTaskRowHolder.this.statusText.setTextColor(ColorUtil.parseColor("#FADF26"));
                            GameTaskRowHolder.this.statusText.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_task_detail_item_btn_bg_gray"));
                        }
                        // Without this model update, rebinding the row would bring back the claim
                        // button.
                        task.setTaskState(3);
                        DialogUtil.dismissDialog();

                    }
                });
            }

            @Override
            public void onFailure(String code, final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.s(context, message);
                    }
                });
            }
        });
    }
}
