/*
 * Row view for one bank name in a selectable list: the label shows the text, and the label's
 * selected state marks the chosen row.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

public class BankHolder extends CommonViewHolder<String> {

    private TextView label;
    public BankHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        label = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
    }

    public static BankHolder create(Context context){
        int layoutId = MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_bank_item");
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new BankHolder(view);
    }

    /**
     * Sets only the label's selected state and leaves the row view itself unchanged.
     */
    public void setChecked(boolean checked){
        label.setSelected(checked);
    }

    @Override
    public void onBind(String data, int position) {
        label.setText(data);
        // The position is stored as the tag so code holding the view can recover which row it is.
        itemView.setTag(position);
    }
}
