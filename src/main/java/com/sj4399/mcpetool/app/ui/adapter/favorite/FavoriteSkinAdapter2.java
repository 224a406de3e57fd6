/*
 * Shows a skin item in the favorites layout. onBindViewHolder routes every SkinEntity to bindItem,
 * which runs SkinAllDelegate's binding and then sets a favorite checkbox from isCollect alone. A
 * click on the surrounding layout, registered through ClickThrottle, inverts isCollect and gives
 * the skin id and box state to FavoriteManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinAllDelegate;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import rx.functions.Action1;

public class FavoriteSkinAdapter2 extends SkinAllDelegate {
    private final int itemType = 1;

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_favorite_skin;
    }

    @Override
    public void onBindViewHolder(@NonNull SkinEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // All binding goes through bindItem.
        bindItem(item, position, holder);
    }

    public FavoriteSkinAdapter2(Context context) {
        super(context);
    }

    public void bindItem(@NonNull final SkinEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The super call binds through SkinAllDelegate. Calling this class's onBindViewHolder
        // would recurse into bindItem.
        super.onBindViewHolder(item, position, holder);

        final CheckBox checkBox = holder.findView(R.id.btn_favorite);
        LinearLayout ll_favorite_btn = holder.findView(R.id.ll_favorite_btn);

        // Only isCollect 1 checks the box; status is not read here, so isCollect 0 always shows it
        // unchecked.
        if (item.getIsCollect() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        ClickThrottle.throttleClick(ll_favorite_btn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A checked box writes 0 and an unchecked box writes 1.
                item.setIsCollect(checkBox.isChecked() ? 0 : 1);
                saveFavorite(checkBox, item);
            }
        });
    }

    private void saveFavorite(CheckBox imgFavorite, SkinEntity skin) {
        // Hands over the skin id and the checked state read when the click runs.
        FavoriteManager.setFavorite(imgFavorite, "", skin.getId(), imgFavorite.isChecked());
    }
}
