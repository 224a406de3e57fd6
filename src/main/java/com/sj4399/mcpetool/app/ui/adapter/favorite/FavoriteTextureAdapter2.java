/*
 * Shows a free texture item in the favorites layout. onBindViewHolder casts the item to
 * TextureEntity and calls bindFreeEntity, which lets TextureFreeDelegate bind first, then sets the
 * favorite checkbox from isCollect or status. A click on the layout around it, registered through
 * ClickThrottle, inverts isCollect and passes the texture id and box state to FavoriteManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureFreeDelegate;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

import rx.functions.Action1;

public class FavoriteTextureAdapter2 extends TextureFreeDelegate {
    private final int itemType = 1;

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Items of any other class fail the cast with ClassCastException.
        bindFreeEntity((TextureEntity) item, position, holder);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_favorite_texture;
    }

    public FavoriteTextureAdapter2(Context context, int mTextureType) {
        super(context, mTextureType);
    }

    @Override
    public void bindFreeEntity(@NonNull final TextureEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // TextureFreeDelegate's version runs first so the shared texture views are filled before
        // the checkbox.
        super.bindFreeEntity(item, position, holder);

        final CheckBox checkBox = holder.findView(R.id.btn_favorite);
        LinearLayout ll_favorite_btn = holder.findView(R.id.ll_favorite_btn);

        // For example, isCollect 1 checks the box whatever the status; isCollect 0 needs status
        // "-1" to be checked.
        if (item.getIsCollect() == 1 || "-1".equals(item.getStatus())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        ClickThrottle.throttleClick(ll_favorite_btn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // isCollect becomes 0 when the box is checked and 1 when it is not.
                item.setIsCollect(checkBox.isChecked() ? 0 : 1);
                saveFavorite(checkBox, item);
            }
        });
    }

    private void saveFavorite(CheckBox imgFavorite, TextureEntity mTexture) {
        // Sends the texture id with the box's current checked state.
        FavoriteManager.setFavorite(imgFavorite, "", mTexture.getId(), imgFavorite.isChecked());
    }
}
