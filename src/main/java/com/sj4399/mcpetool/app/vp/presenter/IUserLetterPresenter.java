package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

/**
 * Combines relation checking with list loading, then adds letter syncing, sending a letter entity,
 * and fansAttention and fansRequest calls, both taking target id and status strings.
 */
public interface IUserLetterPresenter extends ICheckRelationPresenter,IListPresenter {

    /**
     * 同步私信数据
     */
    void syncLetterData();

    /**
     * 发送私信
     * @param resultBean
     */
    void sendLetter(UserLetterDetailEntity  resultBean);

    /**
     * 关注或取关用户
     *
     * @param targetId “23432”
     * @param status   1
     */
    void fansAttention(String targetId, String status);

    void fansRequest(String targetId, String status);
}
