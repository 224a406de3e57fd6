/*
 * Fans download-engine events for one download out to a list of DownloadListener2 callbacks and a
 * default callback taken from DownloadManager. pending and connected both report onStart. progress
 * reports onProgress with a speed measured from the moment connected fired. completed reports
 * onFinish, and paused and error both go through dispatchStop to report onStop. completed and
 * dispatchStop then call release, which drops the download's record from DownloadManager.
 */
package com.sj4399.mcpetool.core.download;

import com.sj4399.comm.filedownloader.BaseDownloadTask;
import com.sj4399.comm.filedownloader.FileDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载的监听分发器
 */
class DownloadDispatchListener extends FileDownloadListener {

  //缺省的回调
  private DownloadListener2 defaultCallback = DownloadManager.getInstance().getDefaultCallback();

  //接口列表
  private List<DownloadListener2> callbacks = Collections.synchronizedList(new ArrayList<DownloadListener2>());

  private BaseDownloadTask task;


  public DownloadDispatchListener() {
  }

  public void setTask(BaseDownloadTask task) {
    this.task = task;
  }

  @Override
  protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    int percent = 0;
    if (totalBytes != 0) {
      // The percent is an integer and is truncated: 512 of 2048 bytes gives 0.25 × 100 = 25. A
      // zero total leaves it at 0 instead of dividing by zero.
      percent = (int) (((float) soFarBytes / totalBytes) * 100);
    }

    //通知接口列表 准备下载
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onStart(task.getDownloadId(), soFarBytes, totalBytes, percent);
      }
    }
    if (defaultCallback != null) {
      defaultCallback.onStart(task.getDownloadId(), soFarBytes, totalBytes, percent);
    }
  }

  @Override
  protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    int percent = 0;
    if (totalBytes != 0) {
      percent = (int) (((float) soFarBytes / totalBytes) * 100);
    }
    //通知接口列表 准备下载
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onStart(task.getDownloadId(), soFarBytes, totalBytes, percent);
      }
    }
    if (defaultCallback != null) {
      defaultCallback.onStart(task.getDownloadId(), soFarBytes, totalBytes, percent);
    }
    // Stores the bytes already present and the clock time at connection, so progress measures
    // speed only over bytes fetched since then. progress relies on this having run first.
    startBytes = soFarBytes;
    startTime = System.currentTimeMillis();
  }


  @Override
  protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    int percent = 0;
    if (totalBytes != 0) {
      percent = (int) (((float) soFarBytes / totalBytes) * 100);
    }
    // 速度
    long sec = (System.currentTimeMillis() - startTime) / 1000;
    // Elapsed time is in whole seconds, truncated, and raised to at least 1 to avoid dividing by
    // zero. 500 ms gives 1 and 2500 ms gives 2, so with startBytes 1000 and soFarBytes 6000 the
    // speed is 5000 / 2 = 2500 bytes per second.
    if (sec == 0) sec++;
    long speed = (soFarBytes - startBytes) / sec;

    //下载中
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onProgress(task.getDownloadId(), soFarBytes, totalBytes, speed, percent);
      }
    }
    // Kept for getSpeed, which returns the latest value computed here.
    this.speed = speed;
    if (defaultCallback != null) {
      defaultCallback.onProgress(task.getDownloadId(), soFarBytes, totalBytes, speed, percent);
    }
  }

  @Override
  protected void blockComplete(BaseDownloadTask baseDownloadTask) {

  }

  private long startBytes;

  private long startTime;

  private long speed;

  @Override
  protected void completed(BaseDownloadTask task) {
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onFinish(task.getDownloadId(), task.getPath());
      }
    }
    if (defaultCallback != null) {
      defaultCallback.onFinish(task.getDownloadId(), task.getPath());
    }
    // release runs only after all callbacks have been told about the finish, because it removes
    // the download's record from DownloadManager.
    release(task.getDownloadId());
  }

  @Override
  protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    dispatchStop(task.getDownloadId(), soFarBytes, totalBytes);


  }

  @Override
  protected void error(BaseDownloadTask task, Throwable e) {
    // error supplies no sizes, so the task's long byte counters are used instead.
    long tAll = task.getLargeFileTotalBytes();
    long current = task.getLargeFileSoFarBytes();
    dispatchStop(task.getDownloadId(), current, tAll);

  }

  @Override
  protected void warn(BaseDownloadTask task) {

  }

  protected void dispatchStop(int downloadId, long soFarBytes, long totalBytes) {
    int percent = 0;
    if (totalBytes != 0) {
      percent = (int) (((float) soFarBytes / totalBytes) * 100);
    }
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onStop(downloadId, soFarBytes, totalBytes, percent);
      }
    }
    if (defaultCallback != null) {
      defaultCallback.onStop(downloadId, soFarBytes, totalBytes, percent);
    }
    // A stop ends the download the same way completion does, so the record is released here too.
    release(downloadId);
  }

  /**
   * Notifies only the registered list; the default callback never receives onWait.
   */
  public void dispatchWait(int downloadId) {
    for (DownloadListener2 callback : callbacks) {
      if (callback != null) {
        callback.onWait(downloadId);
      }
    }
  }

  public void addCallback(DownloadListener2 callback) {
    // Null and already-registered callbacks are ignored, so each listener gets each event once.
    if (callback != null && !callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void clearCallbacks() {
    callbacks.clear();
  }

  /**
   * Removes the record for downloadId. It then removes whatever model DownloadManager.getModel
   * currently returns, by that model's id, and skips this step when it returns null.
   */
  private void release(int downloadId) {
    DownloadManager.getInstance().removeRecord(downloadId);
    FileDownloaderModel model = DownloadManager.getInstance().getModel();
    if (model != null) {
      DownloadManager.getInstance().removeModel(model.getId());
    }
  }

  protected long getSpeed() {
    return speed;
  }
}
