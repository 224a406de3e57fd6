/*
 * Adds a per-task exchange status query to the refreshable list contract.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IDailyTaskPresenter extends IListPresenter {

    /**
     * 获取每日任务的兑换状态
     * @param taskId
     */
    void getDailyTaskExchangeStatus(int taskId);
}
