/*
 * Skin section page: on setup a SkinModulePresenter loads the categories, which are handed to the
 * base setCategory along with the value 1. The page opts out of the bus binding and leaves
 * initRxBus empty.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinModulePresenter;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

/**
 * 皮肤页面
 */
public class SkinFragment extends ResourceFragment {

    @Override
    protected void initViewAndData(View view) {
        mPresenter = new SkinModulePresenter(this);
        mPresenter.loadCategories();
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    public void showCategory(List<CategoryEntity> categories) {
        setCategory(categories, 1);
    }
}
