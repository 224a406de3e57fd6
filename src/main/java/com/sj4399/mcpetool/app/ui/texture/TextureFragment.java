/*
 * Texture category section: on init it creates its presenter and asks it for categories, and
 * showCategory passes the result to the base setCategory with the fixed value 3.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;

import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceModulePresenterImpl2;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class TextureFragment extends ResourceFragment {
    @Override
    protected void initViewAndData(View rootView) {
        mPresenter = new ResourceModulePresenterImpl2(this);
        mPresenter.loadCategories();
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    protected boolean isBindRxBus() {
        // With initRxBus also empty, this fragment adds no event subscriptions.
        return false;
    }

    @Override
    public void showCategory(List<CategoryEntity> data) {
        setCategory(data, 3);
    }
}
