/*
 * Shows a JS plugin item in the favorites layout, with a favorite checkbox. onBindViewHolder casts
 * the item and passes it to bindNormalItem, which lets the parent bind first. It then sets the
 * checkbox from the item and registers, through ClickThrottle, a click on the surrounding layout
 * that flips isCollect and hands the box state to FavoriteManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsNormalEntityAdapter;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

public class FavoriteJsAdapter2 extends JsNormalEntityAdapter {
    private final int itemType = 1;
    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_favorite_js;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Any item that is not a JsNormalEntity fails here with a ClassCastException.
        bindNormalItem((JsNormalEntity) item, position, holder);
    }

    public FavoriteJsAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bindNormalItem(@NonNull final JsNormalEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.bindNormalItem(item, position, holder);
        final CheckBox checkBox = holder.findView(R.id.btn_favorite);
        LinearLayout ll_favorite_btn = holder.findView(R.id.ll_favorite_btn);

        // The box is checked when isCollect is 1 or status is "-1". For example, isCollect 0 with
        // a null status leaves it unchecked; the constant-first equals never throws on null.
        if (item.getIsCollect() == 1 || "-1".equals(item.getStatus())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        ClickThrottle.throttleClick(ll_favorite_btn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // isCollect becomes the inverse of the box: a checked box sets 0, an unchecked one
                // sets 1.
                item.setIsCollect(checkBox.isChecked() ? 0 : 1);
                saveFavorite(checkBox, item);
            }
        });
    }

    private void saveFavorite(CheckBox imgFavorite, JsNormalEntity js) {
        // The id and the box's checked state at the moment of the click go to FavoriteManager,
        // with an empty second argument.
        FavoriteManager.setFavorite(imgFavorite, "", js.getId(), imgFavorite.isChecked());
    }
}
