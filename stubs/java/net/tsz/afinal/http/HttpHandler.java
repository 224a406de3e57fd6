// Stand-in for afinal's HttpHandler (no Maven artifact serves afinal): a running FinalHttp task.
package net.tsz.afinal.http;

public class HttpHandler<T> {
    private volatile boolean cancelled;

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
