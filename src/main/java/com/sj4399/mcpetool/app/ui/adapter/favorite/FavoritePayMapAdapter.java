/*
 * Shows a paid map item in its favorites layout. onBindViewHolder sends each MapEntity to
 * bindPayEntity, which first runs PayEntityAdapter's binding, then checks the favorite box from
 * isCollect or status. A click on the surrounding layout, registered through ClickThrottle,
 * inverts isCollect, writes a log line and passes the map id and box state to FavoriteManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.map.PayEntityAdapter;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import rx.functions.Action1;

public class FavoritePayMapAdapter extends PayEntityAdapter {
    private final int itemType = 1;
    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_favorite_pay_map;
    }

    @Override
    public void onBindViewHolder(@NonNull MapEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Binding goes through bindPayEntity so the favorite handling is added on top of the
        // parent's work.
        bindPayEntity(item, position, holder);
    }

    public FavoritePayMapAdapter(Context context, int state) {
        super(context, state);
    }

    public void bindPayEntity(@NonNull final MapEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The super call reaches PayEntityAdapter's binding. Plain onBindViewHolder would loop
        // back to bindPayEntity.
        super.onBindViewHolder(item, position, holder);

        final CheckBox checkBox = holder.findView(R.id.btn_favorite);
        LinearLayout ll_favorite_btn = holder.findView(R.id.ll_favorite_btn);

        // For example, isCollect 0 with status "-1" still shows the box as checked.
        if (item.getIsCollect() == 1 || "-1".equals(item.getStatus())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        ClickThrottle.throttleClick(ll_favorite_btn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // isCollect is written as the inverse of the box: 0 when checked, 1 when not.
                item.setIsCollect(checkBox.isChecked() ? 0 : 1);
                Log.i("FavoriteManager", "setFavorite: btn click");
                saveFavorite(checkBox, item);
            }
        });
    }

    private void saveFavorite(CheckBox imgFavorite, MapEntity map) {
        // Forwards the checkbox, an empty string, the map id and the checked state read at click
        // time.
        FavoriteManager.setFavorite(imgFavorite, "", map.getId(), imgFavorite.isChecked());
    }
}
