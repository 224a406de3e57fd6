/*
 * Description tab of the texture detail screen: getInstance stores the entity and id as arguments,
 * and a favourite click sends an add or cancel request for type "8" through the presenter and
 * records it with AppEventTracker.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.os.Bundle;

import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class TextureDetailDescriptionFragment extends ResourceDetailDescriptionFragment {


    public static TextureDetailDescriptionFragment getInstance(
            ResourceEntity detailEntity, String id) {
        TextureDetailDescriptionFragment fragment = new TextureDetailDescriptionFragment();

        Bundle args = new Bundle();
        args.putSerializable("extra_resource_detail_entity", detailEntity);
        args.putString("extra_resource_detail_info", id);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Adds or removes this texture from the favorites.
     */
    @Override
    protected void clickFavorite(boolean isCollect) {
        // op stays "1" when isCollect is false. When it is true, op becomes "2" only if
        // getIsCollect() is 1, so true with 1 gives "2" and true with 0 gives "1".
        String op = "1";
        if (isCollect) {
            if (mEntity.getIsCollect() == 1) {
                op = "2";
            } else {
                op = "1";
            }
        }
        mPresenter.addCancelFavoriteResource(getActivity(), "8", mResourceId, op);
        AppEventTracker.trackTextureLikeClick(getActivity(), op);
    }

    @Override
    public void setCollectStatus(String operator) {

        super.setCollectStatus(operator);
    }
}
