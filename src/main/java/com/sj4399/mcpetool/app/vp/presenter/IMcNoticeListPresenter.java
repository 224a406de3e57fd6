/*
 * Adds select-all and delete-all calls to the refreshable list contract, each taking two message
 * lists named fixed and loose.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;

import java.util.List;

public interface IMcNoticeListPresenter extends IListPresenter {

    void setItemSelectAll(List<BaseMessageEntity> fixedItems, List<BaseMessageEntity> looseItems);

    void deleteItemSelectAll(List<BaseMessageEntity> fixedItems, List<BaseMessageEntity> looseItems);
}
