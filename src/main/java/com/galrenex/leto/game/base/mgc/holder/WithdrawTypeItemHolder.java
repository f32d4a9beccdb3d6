/*
 * Binds one withdraw method choice to a tile: its name, an icon picked by type, and a selected
 * look. Selection comes from the item's public selected field, which sets the tile's selected
 * state and shows or hides the check image together. The click listener is supplied from outside
 * and can find the row through the position tag.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.bean.WithdrawTypeItem;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawTypeItemHolder extends CommonViewHolder<WithdrawTypeItem> {

    private TextView nameView;
    private ImageView iconView;
    private ImageView selectView;
    private FrameLayout typeView;
    public WithdrawTypeItemHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        selectView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_select_view"));
        typeView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_withdraw_type_view"));
    }

    public static WithdrawTypeItemHolder create(Context context){
        int layoutId = MResource.getIdByName(context, "R.layout.leto_mgc_withdraw_type_item");
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return new WithdrawTypeItemHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener){
        itemView.setOnClickListener(onClickListener);
    }

    @Override
    public void onBind(WithdrawTypeItem data, int position) {
        Context context = itemView.getContext();
        // Both branches set both views, so a recycled tile never keeps the previous row's
        // selection.
        if(data.selected){
            typeView.setSelected(true);
            selectView.setVisibility(View.VISIBLE);
        }else{
            typeView.setSelected(false);
            selectView.setVisibility(View.GONE);
        }
        // Type 0 takes the weixin icon and type 1 the bank icon, both looked up by resource name.
        // Any other type leaves the icon as it was.
        switch (data.type) {
            case 0:
                iconView.setImageResource(MResource.getIdByName(context, "R.drawable.leto_mgc_withdraw_type_weixin"));
                break;
            case 1:
                iconView.setImageResource(MResource.getIdByName(context, "R.drawable.leto_mgc_withdraw_type_bank"));
                break;
        }

        nameView.setText(data.getName());
        itemView.setTag(position);
    }
}
