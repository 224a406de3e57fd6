package cn.m4399.gdui.control.fragment.handler;

/**
 * Handle the back press event.
 */
public interface BackEventHandler {

    /**
     * Interceptor for the back press event.
     *
     * @return if handled the back event, return true, or false to not handle.
     */
    public boolean handleBackEvent();
}
