/*
 * Category list page for JS plugins that loads categories through ResourceModulePresenterImpl and
 * passes them to setCategory with the value 2.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceModulePresenterImpl;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class JsFragment extends ResourceFragment {
    @Override
    protected void initViewAndData(View view) {
        mPresenter = new ResourceModulePresenterImpl(this);
        mPresenter.loadCategories();
    }

    @Override
    public void showCategory(List<CategoryEntity> categoryEntities) {
        setCategory(categoryEntities, 2);
    }

    /**
     * Opts out of the base RxBus binding, and initRxBus is left empty to match.
     */
    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {

    }
}
