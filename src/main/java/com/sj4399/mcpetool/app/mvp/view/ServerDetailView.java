/*
 * Generic over the shown entity; boolean setters switch its loading, empty and error states.
 */
package com.sj4399.mcpetool.app.mvp.view;

/**
 * One server's detail page.
 */
public interface ServerDetailView<T> {

    void showServer(T entity);

    void setLoading(boolean isLoading);

    void setEmptyState(boolean isEmpty);

    void setErrorState(boolean isError);

    void onRetry();
}
