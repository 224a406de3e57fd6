package com.sj4399.mcpetool.core.download;

/**
 * 下载回调. Every method does nothing here; a listener overrides the events it needs. Byte counts
 * are those of the file; percent is 0 to 100.
 */
public abstract class DownloadListener2 {
  /** Called when the task is queued behind other tasks. */
  public void onWait(int downloadId) {
  }

  /** Called when the task is pending and again when it is connected. */
  public void onStart(int downloadId, long soFarBytes, long totalBytes, int percent) {
  }

  public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int percent) {
  }

  /** Called when the task is paused or failed. */
  public void onStop(int downloadId, long soFarBytes, long totalBytes, int percent) {
  }

  public void onFinish(int downloadId, String path) {
  }

  /**
   * Listeners of one class do the same work with the task's holder, so a task keeps one of each
   * (DownloadDispatchListener.addCallback): a list row and a detail screen showing the same file
   * don't import it twice.
   */
  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass();
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }
}
