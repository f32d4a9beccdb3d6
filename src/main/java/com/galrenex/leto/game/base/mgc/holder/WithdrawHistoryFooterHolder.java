/*
 * Footer row at the end of the withdraw history list that shows one string framed by dashes; the
 * label is found by resource name when the holder is built.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawHistoryFooterHolder extends CommonViewHolder<String> {

    private TextView label;
    public WithdrawHistoryFooterHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        label = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
    }

    public static WithdrawHistoryFooterHolder create(Context context){
        int layoutId = MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_history_footer");
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new WithdrawHistoryFooterHolder(view);
    }

    @Override
    public void onBind(String data, int position) {
        // Example: binding "end" shows "-- end --". The position is ignored and no tag is set.
        label.setText(String.format("-- %s --", data));
    }
}
