/*
 * Declares claiming a daily task's reward by its integer task id.
 */
package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 领取每日任务的奖励
 *
 */
public interface IDailyTaskFinishPresenter extends IPresenter {

    void getDailyTaskFinish(int taskId);
}
