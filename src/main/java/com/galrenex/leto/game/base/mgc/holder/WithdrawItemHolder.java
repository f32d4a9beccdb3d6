/*
 * Binds one selectable withdraw amount option: its selected state, a price label with a unit, an
 * optional streak description and an optional tag image. The unit is resolved in three steps, each
 * overriding the last: the leto_mgc_dollar string, then the item's own coin name if it is not
 * empty, then the fixed 个 when the app channel ID equals AppChannel.BUSHUBAO's value. Clicks go to
 * a listener set from outside, which can read the position stored in the tag.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.AppChannel;
import com.galrenex.leto.game.base.mgc.bean.WithdrawItem;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawItemHolder extends CommonViewHolder<WithdrawItem> {

    private TextView labelView;
    private ImageView tagView;
    private TextView descriptView;

    public WithdrawItemHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        labelView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
        tagView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tag"));
        descriptView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_descript"));
    }

    public static WithdrawItemHolder create(Context context) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_item");
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new WithdrawItemHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        itemView.setOnClickListener(onItemClickListener);
    }

    @Override
    public void onBind(WithdrawItem data, int position) {
        itemView.setSelected(data.isSelected());
        String coinName;
        Context context = itemView.getContext();
        coinName = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        if (!TextUtils.isEmpty(data.getCoin_name())) {
            coinName = data.getCoin_name();
        }
        if (BaseAppUtil.getChannelID(context).equals(AppChannel.BUSHUBAO.getValue())) {
            coinName = "个";
        }
        // Prices below 1 keep one decimal, so 0.5 gives "0.5" plus the unit. Larger prices are
        // cast to int, which truncates, so 9.9 shows "9".
        if (data.getPrice() < 1) { //价格小于1显示，否则显示取整
            labelView.setText(String.format("%.1f%s",data.getPrice(),coinName));
        }else {
            labelView.setText(String.format("%d%s", (int) data.getPrice(), coinName));
        }
        // The day count is filled into the fixed text and the line is shown. Zero or negative days
        // hide the line and free its space.
        if (data.getDays() > 0) {
            descriptView.setText(String.format("连续登陆%d天", data.getDays()));
            descriptView.setVisibility(View.VISIBLE);
        } else {
            descriptView.setVisibility(View.GONE);
        }
        itemView.setTag(position);
        // The tag image appears only for point type 2.
        if(data.getPoint_type() == 2){
            tagView.setVisibility(View.VISIBLE);
        }else{
            tagView.setVisibility(View.GONE);
        }
    }
}
