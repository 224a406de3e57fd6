/*
 * Keeps one DownloadDispatchListener per download id behind a SoftReference. obtain returns the
 * same listener while it is still reachable, and a new one once the reference has been cleared.
 */
package com.sj4399.mcpetool.core.download;

import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * 下载监听回调池
 */

class DownloadListenerPool {
  private SparseArray<SoftReference<DownloadDispatchListener>> listeners = new SparseArray<>();

  protected DownloadListenerPool() {
  }

  public DownloadDispatchListener obtain(int downloadId) {
    SoftReference<DownloadDispatchListener> meorryRef = listeners.get(downloadId);
    DownloadDispatchListener listener = null;
    if (meorryRef != null) {
      listener = meorryRef.get();
    }
    if (listener == null) {
      listener = new DownloadDispatchListener();
    }
    //重新put一次
    listeners.put(downloadId, new SoftReference<>(listener));
    return listener;
  }

  /**
   * Only empties the listener's callback list; the pool entry itself stays.
   */
  public void clearListener(int downloadId) {
    SoftReference<DownloadDispatchListener> meorryRef = listeners.get(downloadId);
    if (meorryRef != null) {
      DownloadDispatchListener listener = meorryRef.get();
      if (listener != null) {
        listener.clearCallbacks();
      }
    }
  }
}
