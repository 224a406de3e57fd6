/*
 * Combines ICheckRelationStateView with a DisplayItem list view and adds letter-sending and
 * relation-request callbacks.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import java.util.List;

public interface IUserLetterView extends ICheckRelationStateView,IShowListView<List<DisplayItem>>{
    /**
     * Both send callbacks pass a UserLetterDetailEntity for the letter involved.
     */
    void sendLetterSuccess(UserLetterDetailEntity letterEntity);

    void sendLetterFail(UserLetterDetailEntity letterEntity);

    void requestRelationSuccess(int status);
}
