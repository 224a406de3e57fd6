package com.sj4399.mcpetool.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sj4399.comm.filedownloader.BaseDownloadTask;
import com.sj4399.comm.filedownloader.FileDownloadConnectListener;
import com.sj4399.comm.filedownloader.FileDownloader;
import com.sj4399.comm.filedownloader.model.FileDownloadStatus;
import com.sj4399.comm.filedownloader.services.FileDownloadHelper;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.service.ApiFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 下载管理. A task is first added by its URL (addTask), which records a
 * FileDownloaderModel under the id DownloadIdUtils gives and the default save path; the records
 * are kept in the preferences "download_models". It is then started, paused or cancelled by id.
 * The task states come from FileDownloader; events reach the DownloadListener2 callbacks through
 * one DownloadDispatchListener per id.
 */
public class DownloadManager {
  private static final String PREFS_NAME = "download_models";

  private static DownloadManager instance;

  private final SharedPreferences prefs;
  private final Map<Integer, FileDownloaderModel> models = new HashMap<>();
  private final Map<Integer, BaseDownloadTask> records = new HashMap<>();
  private final DownloadListenerPool listenerPool = new DownloadListenerPool();
  // The model a following start refers to (set by addTask).
  private FileDownloaderModel model;
  private DownloadListener2 defaultCallback;

  public static synchronized DownloadManager getInstance() {
    if (instance == null) {
      instance = new DownloadManager(McpeApplication.getContext());
    }
    return instance;
  }

  private DownloadManager(Context context) {
    FileDownloader.init(context, new FileDownloadHelper.OkHttpClientCustomMaker() {
      @Override
      public OkHttpClient customMake() {
        // The second interceptor points the address at the server setting (ApiFactory.url).
        return new OkHttpClient.Builder().addInterceptor(new DownloadHttpInterceptor()).addInterceptor(ApiFactory.SERVER_INTERCEPTOR).build();
      }
    });
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
      String url = String.valueOf(entry.getValue());
      models.put(Integer.valueOf(entry.getKey()), new FileDownloaderModel(Integer.valueOf(entry.getKey()), url, FileDownloadUtils.getDefaultSaveFilePath(url)));
    }
    FileDownloader.getImpl().bindService();
  }

  public DownloadListener2 getDefaultCallback() {
    return defaultCallback;
  }

  public boolean isReady() {
    return FileDownloader.getImpl().isServiceConnected();
  }

  public void addConnectListener(FileDownloadConnectListener listener) {
    FileDownloader.getImpl().addServiceConnectListener(listener);
  }

  public void removeConnectListener(FileDownloadConnectListener listener) {
    FileDownloader.getImpl().removeServiceConnectListener(listener);
  }

  // ---- tasks by URL ----

  /**
   * Records the task of url (once) and makes it the current model. An empty url adds nothing.
   */
  public synchronized FileDownloaderModel addTask(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    int id = DownloadIdUtils.generateIdFromUrl(url);
    FileDownloaderModel added = models.get(id);
    if (added == null) {
      added = new FileDownloaderModel(id, url, FileDownloadUtils.getDefaultSaveFilePath(url));
      models.put(id, added);
      prefs.edit().putString(String.valueOf(id), url).apply();
    }
    model = added;
    return added;
  }

  /** Adds the task of url and starts it; returns its id. */
  public int download(String url) {
    FileDownloaderModel added = addTask(url);
    if (added == null) {
      return 0;
    }
    start(added.getId(), null);
    return added.getId();
  }

  public void start(String url, DownloadListener2 listener) {
    FileDownloaderModel added = addTask(url);
    if (added != null) {
      start(added.getId(), listener);
    }
  }

  public void pause(String url, DownloadListener2 listener) {
    if (!TextUtils.isEmpty(url)) {
      int id = DownloadIdUtils.generateIdFromUrl(url);
      addListener(id, listener);
      pause(id);
    }
  }

  public int getStatus(String url) {
    return TextUtils.isEmpty(url) ? FileDownloadStatus.INVALID_STATUS : getStatus(DownloadIdUtils.generateIdFromUrl(url));
  }

  public boolean isDownloaded(String url) {
    return getStatus(url) == FileDownloadStatus.completed;
  }

  public boolean hasActiveTask(String url) {
    int status = getStatus(url);
    return status > 0;
  }

  /** Whether a part of the file of url was downloaded and not finished. */
  public boolean hasTempFile(String url) {
    return !TextUtils.isEmpty(url) && new File(FileDownloadUtils.getTempPath(FileDownloadUtils.getDefaultSaveFilePath(url))).exists();
  }

  // ---- tasks by id ----

  public FileDownloaderModel getModel() {
    return model;
  }

  public synchronized FileDownloaderModel getModel(int id) {
    return models.get(id);
  }

  /** The model of a finished task, else null. */
  public FileDownloaderModel getTask(int id) {
    return isCompleted(id) ? getModel(id) : null;
  }

  /** Lets go of the current model once its task is done. */
  public synchronized void removeModel(int id) {
    if (model != null && model.getId() == id) {
      model = null;
    }
  }

  /** Forgets the running task of id, so the next start creates a new one. */
  public synchronized void removeRecord(int id) {
    records.remove(id);
  }

  public void addListener(int id, DownloadListener2 listener) {
    listenerPool.obtain(id).addCallback(listener);
  }

  /**
   * Starts (or resumes) the added task of id; listener joins the task's callbacks. A task already
   * running is left alone.
   */
  public synchronized void start(int id, DownloadListener2 listener) {
    FileDownloaderModel added = models.get(id);
    if (added == null) {
      return;
    }
    DownloadDispatchListener dispatcher = listenerPool.obtain(id);
    dispatcher.addCallback(listener);
    if (records.containsKey(id) && isRunning(id)) {
      return;
    }
    BaseDownloadTask task = FileDownloader.getImpl().create(added.getUrl()).setPath(added.getPath()).setListener(dispatcher);
    dispatcher.setTask(task);
    records.put(id, task);
    dispatcher.dispatchWait(id);
    task.start();
  }

  public void resume(int id) {
    start(id, null);
  }

  public void pause(int id) {
    FileDownloader.getImpl().pause(id);
  }

  /** Pauses a running or waiting task, otherwise starts it. */
  public void togglePause(int id) {
    if (isRunning(id)) {
      pause(id);
    } else {
      start(id, null);
    }
  }

  /** Stops the task, deletes its file and its temp file and forgets it. */
  public synchronized void cancel(int id) {
    pause(id);
    FileDownloaderModel removed = models.remove(id);
    records.remove(id);
    listenerPool.clearListener(id);
    removeModel(id);
    if (removed != null) {
      FileDownloader.getImpl().clear(id, removed.getPath());
      new File(removed.getPath()).delete();
      prefs.edit().remove(String.valueOf(id)).apply();
    }
  }

  // ---- states ----

  public int getStatus(int id) {
    FileDownloaderModel added = getModel(id);
    return added == null ? FileDownloadStatus.INVALID_STATUS : FileDownloader.getImpl().getStatus(id, added.getPath());
  }

  /** Whether FileDownloader knows the task (it was started at least once or its file exists). */
  public boolean isAdded(int id) {
    return getStatus(id) != FileDownloadStatus.INVALID_STATUS;
  }

  public boolean isWaiting(int id) {
    return getStatus(id) == FileDownloadStatus.pending;
  }

  public boolean isDownloading(int id) {
    int status = getStatus(id);
    return status == FileDownloadStatus.started || status == FileDownloadStatus.connected
        || status == FileDownloadStatus.progress || status == FileDownloadStatus.blockComplete
        || status == FileDownloadStatus.retry;
  }

  /** Downloading or waiting. */
  public boolean isRunning(int id) {
    return isDownloading(id) || isWaiting(id);
  }

  public boolean isPaused(int id) {
    int status = getStatus(id);
    return status == FileDownloadStatus.paused || status == FileDownloadStatus.error;
  }

  public boolean isCompleted(int id) {
    return getStatus(id) == FileDownloadStatus.completed;
  }

  public int getSoFarBytes(int id) {
    return (int) FileDownloader.getImpl().getSoFar(id);
  }

  public long getTotalBytes(int id) {
    return FileDownloader.getImpl().getTotal(id);
  }
}
