/*
 * Binds one withdraw or exchange history record to its row: creation time, a status line, the
 * description text, and the amount with its coin name. The status wording depends on two inputs:
 * the record's status code and the shared static MGCSharedModel.coinExchageType. When that flag is
 * 2, each known status uses the exchange string; otherwise it uses the withdraw string. The flag
 * is read at bind time, so rows bound before it changes keep their old wording until they are
 * rebound.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.bean.WithdrawHistory;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawHistoryHolder extends CommonViewHolder<WithdrawHistory> {

    private TextView timeView;
    private TextView stateView;
    private TextView descView;
    private TextView moneyView;
    public WithdrawHistoryHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        timeView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_time"));
        stateView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_state"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_desc"));
        moneyView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_money"));
    }

    public static WithdrawHistoryHolder create(Context context){
        int layoutId = MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_history_item");
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new WithdrawHistoryHolder(view);
    }

    @Override
    public void onBind(WithdrawHistory data, int position) {
        timeView.setText(data.getCreate_time());
        Context context = itemView.getContext();
        // Codes 2 to 6 each have a pair of strings. Any other code, such as 0 or 1, falls to the
        // default review text whatever the flag is.
        switch (data.getStatus()) {
            case 2://审核中
                if (MGCSharedModel.coinExchageType == 2) {
                    // setText with an int loads the string resource whose ID MResource resolved by
                    // name.
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_processing"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_processing"));
                }
                break;
            case 3://审核拒绝
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_rejected"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_rejected"));
                }
                break;
            case 4://审核通过，但出款失败
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_fail"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_fail"));
                }
                break;
            case 5://出款成功
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_transfer_ok"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_transfer_ok"));
                }
                break;
            case 6://出款成功，到账失败
                if (MGCSharedModel.coinExchageType == 2) {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_exchange_transfer_fail"));
                } else {
                    stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_transfer_fail"));
                }
                break;
            default:
                stateView.setText(MResource.getIdByName(context, "R.string.leto_mgc_withdraw_review"));
                break;
        }

        descView.setText(data.getContent());

        String coinName;
        // An empty or null coin name falls back to the leto_mgc_dollar string resource.
        if (TextUtils.isEmpty(data.getCoin_name())) {
            coinName = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        } else {
            coinName = data.getCoin_name();
        }
        // The amount gets one decimal place with the coin name appended directly: amount 3.5 and
        // coin name gold give "3.5gold". The default locale decides the decimal separator.
        moneyView.setText(String.format("%.1f%s", data.getAmount(), coinName));
    }
}
