package cn.m4399.gdui.control.fragment.handler;

import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.Result;

/**
 * Handle the network tasks with callback mechanism.
 */
public interface NetworkHandler {

    /**
     * Launch the network task with a custom callback.
     *
     * @param callback
     *         a custom which defines how to handle the finished task.
     */
    public void handle(GiabObserver callback);

    /**
     * Interceptor called when the task finished
     */
    public void onHandleFinished(Result result);
}
