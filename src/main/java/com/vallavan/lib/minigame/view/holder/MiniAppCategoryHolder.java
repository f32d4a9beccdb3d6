/*
 * Shows one mini-app category: its icon, its name and a nested three-column grid of games. The
 * constructor builds the grid, its divider and a SingleGameListAdapter once per holder. onBind
 * only sets the category icon and name, leaving the grid's contents to whoever fills the adapter.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.pelnefen.game.base.view.recycleview.Divider;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class MiniAppCategoryHolder extends CommonViewHolder<GameCenterData_Game> {
    public ImageView iconView;
    public TextView nameView;
    public RecyclerView listView;
    public int categoryId;
    public SingleGameListAdapter adapter;

    public MiniAppCategoryHolder(View view, int categoryId, IGameSwitchListener listener) {
        super(view, listener);
        this.categoryId = categoryId;
        final Context context = view.getContext();
        iconView = view.findViewById(MResource.getIdByName(context, "R.id.leto_category_icon"));
        nameView = view.findViewById(MResource.getIdByName(context, "R.id.leto_category_name"));
        listView = view.findViewById(MResource.getIdByName(context, "R.id.leto_list"));

        // Three columns, laid out in normal, non-reversed order.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setReverseLayout(false);
        listView.setLayoutManager(manager);
        // The divider uses color #F4F5F7 with the 1dp width and 10dp height given to the Divider
        // builder.
        Divider divider = Divider.builder()
                .color(ColorUtil.parseColor("#F4F5F7"))
                .width(DensityUtil.dip2px(context, 1))
                .height(DensityUtil.dip2px(context, 10)).build();
        listView.addItemDecoration(divider);

        // The adapter starts with no data. The -14 and the holder's switch listener are passed
        // through to it as given.
        adapter = new SingleGameListAdapter(iconView.getContext(), null, -14, listener);
        listView.setAdapter(adapter);
    }

    public static MiniAppCategoryHolder create(Context context, ViewGroup parent, int categoryId, IGameSwitchListener listener) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_mini_app_category"), parent, false);
        return new MiniAppCategoryHolder(view, categoryId, listener);
    }

    @Override
    public void onBind(GameCenterData_Game item, int position) {
        Context context = itemView.getContext();
        // Uses the default game picture drawable as the fallback image for the category icon.
        GlideUtil.load(context, item.getIcon(), iconView, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        nameView.setText(item.getName());
    }
}
