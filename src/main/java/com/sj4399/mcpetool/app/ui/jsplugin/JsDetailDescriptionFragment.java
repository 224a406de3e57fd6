/*
 * Description tab for a JS plugin, built from a serialized resource entity and an id; it sends
 * favourite clicks to the presenter with resource type "3" and to the event tracker.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.os.Bundle;

import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class JsDetailDescriptionFragment extends ResourceDetailDescriptionFragment {

    public static JsDetailDescriptionFragment getInstance(ResourceEntity entity, String id) {
        JsDetailDescriptionFragment fragment = new JsDetailDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_resource_detail_entity", entity);
        args.putString("extra_resource_detail_info", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void clickFavorite(boolean isCheck) {
        // Type is "1" unless isCheck is true; then it is "2" if the entity is already collected
        // and "1" otherwise, and the same value goes to the presenter and the tracker.
        String type = "1";
        if (isCheck)
            type = mEntity.getIsCollect() == 1 ? "2" : "1";
        mPresenter.addCancelFavoriteResource(getActivity(), "3", mResourceId, type);
        AppEventTracker.trackPluginLikeClick(getActivity(), type);
    }


}
