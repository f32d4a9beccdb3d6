/*
 * Grid cell for one picture in a graphic-code choice. It loads the picture URL through GlideUtil
 * with a default image, and shows a selected or unselected marker from the item. A tap flips the
 * item's own selected flag and swaps the marker at once, without going through the adapter, so the
 * item object is the only record of the choice.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeSelectItem;
import com.galrenex.leto.game.base.utils.GlideUtil;

public class GraphicCodeHolder extends CommonViewHolder<GraphicCodeSelectItem> {

    private ImageView picView;
    private ImageView selectView;
    public GraphicCodeHolder(View itemView) {
        super(itemView);
        picView = itemView.findViewById(R.id.leto_pic);
        selectView = itemView.findViewById(R.id.leto_select_view);
    }

    public static GraphicCodeHolder create(Context context, ViewGroup parent){
        int layoutId = R.layout.leto_mgc_graph_code_item;
        // Inflating against the parent without attaching gives the cell layout params from the
        // parent, while the RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GraphicCodeHolder(view);
    }

    @Override
    public void onBind(final GraphicCodeSelectItem item, int position) {
        GlideUtil.load(picView.getContext(), item.getPicUrl(), picView, R.drawable.leto_tm_graph_default);
        if(item.isSelected()){
            selectView.setImageResource(R.drawable.leto_graph_code_selected);
        }else{
            selectView.setImageResource(R.drawable.leto_graph_code_unselect);
        }
        // The listener is replaced on every bind, so it toggles the item bound now and not one
        // from an earlier use of this view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                if(item.isSelected()){
                    selectView.setImageResource(R.drawable.leto_graph_code_selected);
                }else{
                    selectView.setImageResource(R.drawable.leto_graph_code_unselect);
                }
            }
        });
        itemView.setTag(position);
    }
}
