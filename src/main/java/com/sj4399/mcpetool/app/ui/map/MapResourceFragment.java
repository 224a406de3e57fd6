/*
 * Loads map categories with ResourceModulePresenter, and showCategory passes them to the base
 * ResourceFragment through setCategory with 0. RxBus binding is switched off, and initRxBus does
 * nothing.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceModulePresenter;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class MapResourceFragment extends ResourceFragment {


    @Override
    protected void initViewAndData(View rootView) {
        mPresenter = new ResourceModulePresenter(this);
        mPresenter.loadCategories();
    }

    @Override
    protected void initRxBus() {
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    public void showCategory(List<CategoryEntity> resData) {
        setCategory(resData, 0);
    }
}
