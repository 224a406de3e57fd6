/*
 * Runs every download inside the app's own process and keeps task state only in memory, so after a
 * restart a task's status is guessed from its files; FileDownloader itself runs downloads in its
 * own download service and keeps task records in a database.
 */
package com.sj4399.comm.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sj4399.comm.filedownloader.model.FileDownloadStatus;
import com.sj4399.comm.filedownloader.services.FileDownloadHelper;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the FileDownloader library that the app carries repackaged under this package (no
 * served version has this API): a small working downloader, with only the members the app calls.
 *
 * Downloads files over OkHttp in this process, a few at a time. Each task writes to its temp file
 * (FileDownloadUtils.getTempPath) and renames it to its path when complete; a paused or failed
 * task resumes from the temp file with an HTTP Range request. Tasks are known by id
 * (FileDownloadUtils.generateId of URL and path) for status, progress, pause and clear.
 */
public class FileDownloader {

    private static final int PARALLEL = 3;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static Context sContext;
    private static OkHttpClient sClient;
    private static final FileDownloader INSTANCE = new FileDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(PARALLEL, r -> {
        Thread thread = new Thread(r, "filedownloader");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, BaseDownloadTask> tasks = new ConcurrentHashMap<>();
    private final List<FileDownloadConnectListener> connectListeners = new ArrayList<>();
    private volatile boolean connected;

    public static void init(Context context, FileDownloadHelper.OkHttpClientCustomMaker maker) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sClient = maker != null ? maker.customMake() : null;
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    // <editor-fold desc="engine connection">

    /**
     * Makes the engine usable; connect listeners hear connected on the main thread.
     */
    public void bindService() {
        // Only sets a flag and posts connected; no service is bound and disconnected is never
        // called, whereas FileDownloader binds its download service and reports connected once the
        // binding completes.
        if (connected) {
            return;
        }
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileDownloadConnectListener listener : new ArrayList<>(connectListeners)) {
                    listener.connected();
                }
            }
        });
    }

    public boolean isServiceConnected() {
        return connected;
    }

    public void addServiceConnectListener(FileDownloadConnectListener listener) {
        if (!connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void removeServiceConnectListener(FileDownloadConnectListener listener) {
        connectListeners.remove(listener);
    }

    // </editor-fold>

    // <editor-fold desc="queries and control">

    /**
     * Asks the running task to pause; it reports paused once its thread stops. Returns the task's
     * status, or INVALID_STATUS for an unknown id.
     */
    public int pause(int id) {
        BaseDownloadTask task = tasks.get(id);
        if (task == null) {
            return FileDownloadStatus.INVALID_STATUS;
        }
        task.pauseRequested = true;
        return task.status;
    }

    /**
     * A known task's status; otherwise completed when the file is at path, paused when a partial
     * file is there, and INVALID_STATUS when neither.
     */
    public byte getStatus(int id, String path) {
        BaseDownloadTask task = tasks.get(id);
        if (task != null) {
            return task.status;
        }
        // With no live task, the status comes from the files alone because no task records are
        // stored: any file already at path counts as completed, and any temp file as paused.
        if (path != null && new File(path).exists()) {
            return FileDownloadStatus.completed;
        }
        if (path != null && new File(FileDownloadUtils.getTempPath(path)).exists()) {
            return FileDownloadStatus.paused;
        }
        return FileDownloadStatus.INVALID_STATUS;
    }

    public long getSoFar(int id) {
        BaseDownloadTask task = tasks.get(id);
        return task == null ? 0 : task.soFarBytes;
    }

    public long getTotal(int id) {
        BaseDownloadTask task = tasks.get(id);
        return task == null ? 0 : task.totalBytes;
    }

    /**
     * Forgets the task and deletes its file and partial file. A running task is paused first.
     */
    public boolean clear(int id, String path) {
        BaseDownloadTask task = tasks.remove(id);
        if (task != null) {
            task.pauseRequested = true;
        }
        // Deletes only the two files; there is no stored task record to remove, as FileDownloader
        // also does when clearing.
        if (path == null) {
            return false;
        }
        boolean deleted = new File(FileDownloadUtils.getTempPath(path)).delete();
        return new File(path).delete() || deleted;
    }

    // </editor-fold>

    // <editor-fold desc="download">

    void start(final BaseDownloadTask task) {
        final int id = task.getDownloadId();
        BaseDownloadTask running = tasks.get(id);
        if (running != null && !FileDownloadStatus.isOver(running.status)) {
            post(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().warn(task);
                }
            });
            return;
        }
        tasks.put(id, task);
        task.pauseRequested = false;
        task.status = FileDownloadStatus.pending;
        File temp = new File(FileDownloadUtils.getTempPath(task.getPath()));
        task.soFarBytes = temp.exists() ? temp.length() : 0;
        final int soFar = toInt(task.soFarBytes);
        final int total = toInt(task.totalBytes);
        post(task, new Runnable() {
            @Override
            public void run() {
                task.getListener().pending(task, soFar, total);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(final BaseDownloadTask task) {
        if (task.pauseRequested) {
            finishPaused(task);
            return;
        }
        task.status = FileDownloadStatus.started;
        File target = new File(task.getPath());
        File temp = new File(FileDownloadUtils.getTempPath(task.getPath()));
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create directory " + parent);
            }
            long offset = temp.exists() ? temp.length() : 0;
            Request.Builder builder = new Request.Builder().url(task.getUrl());
            if (offset > 0) {
                // Resumes on the Range header alone; FileDownloader also sends the ETag it
                // recorded as If-Match, so a file that changed on the server restarts instead of
                // being appended to.
                builder.header("Range", "bytes=" + offset + "-");
            }
            Response response = client().newCall(builder.build()).execute();
            ResponseBody body = response.body();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
                }
                final boolean isContinue = offset > 0 && response.code() == 206;
                if (!isContinue) {
                    offset = 0;
                }
                long length = body.contentLength();
                task.soFarBytes = offset;
                task.totalBytes = length < 0 ? -1 : offset + length;
                task.status = FileDownloadStatus.connected;
                final String etag = response.header("ETag");
                final int soFar = toInt(task.soFarBytes);
                final int total = toInt(task.totalBytes);
                post(task, new Runnable() {
                    @Override
                    public void run() {
                        task.getListener().connected(task, etag, isContinue, soFar, total);
                    }
                });
                task.status = FileDownloadStatus.progress;
                InputStream in = body.byteStream();
                FileOutputStream out = new FileOutputStream(temp, isContinue);
                try {
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        task.soFarBytes += n;
                        if (task.pauseRequested) {
                            break;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            reportProgress(task);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                body.close();
            }
            if (task.pauseRequested) {
                finishPaused(task);
                return;
            }
            reportProgress(task);
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            task.totalBytes = target.length();
            task.status = FileDownloadStatus.blockComplete;
            task.getListener().blockComplete(task);
            task.status = FileDownloadStatus.completed;
            post(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().completed(task);
                }
            });
        } catch (final Throwable e) {
            task.status = FileDownloadStatus.error;
            post(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().error(task, e);
                }
            });
        }
    }

    private void reportProgress(final BaseDownloadTask task) {
        final int soFar = toInt(task.soFarBytes);
        final int total = toInt(task.totalBytes);
        post(task, new Runnable() {
            @Override
            public void run() {
                task.getListener().progress(task, soFar, total);
            }
        });
    }

    private void finishPaused(final BaseDownloadTask task) {
        task.status = FileDownloadStatus.paused;
        final int soFar = toInt(task.soFarBytes);
        final int total = toInt(task.totalBytes);
        post(task, new Runnable() {
            @Override
            public void run() {
                task.getListener().paused(task, soFar, total);
            }
        });
    }

    /** Runs a listener callback on the main thread; a task without listener is not reported. */
    private void post(BaseDownloadTask task, Runnable callback) {
        if (task.getListener() != null) {
            mainHandler.post(callback);
        }
    }

    private static int toInt(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    // </editor-fold>
}
