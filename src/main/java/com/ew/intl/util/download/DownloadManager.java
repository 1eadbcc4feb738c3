/*
 * Keeps a process-wide registry of downloads keyed by URL, so a URL already being fetched is not
 * started twice. enqueue creates a DownloadTask and starts it. Tasks remove themselves through
 * remove when they finish, fail or are cancelled, while cancel and cancelAll stop tasks from
 * outside. checkExisting is a separate static helper: it asks the server for a URL's length on a
 * background thread and reports on the main thread whether a matching local file is already
 * complete.
 */
package com.ew.intl.util.download;

import android.os.Handler;
import android.os.Looper;

import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.net.HttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理
 */
public class DownloadManager {

    private static final String TAG = LogUtils.buildTag("DownloadManager");

    private static DownloadManager instance;

    /**
     * Created lazily by the first enqueue; cancel and cancelAll treat a null map as empty.
     */
    private Map<String, DownloadTask> tasks;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载，支持多个任务同时下载。
     * @param request 下载请求
     */
    public synchronized void enqueue(DownloadRequest request) {
        if (tasks == null) {
            tasks = new HashMap<>();
        }
        // A second request for a URL already in the map is dropped, including its listener, until
        // that task removes itself.
        if (!tasks.containsKey(request.url)) {
            DownloadTask task = new DownloadTask(request);
            tasks.put(request.url, task);
            // start5 only queues work on the task's executor, so this synchronized method does not
            // wait on the network.
            task.start5();
        }
    }

    /**
     * 移除下载任务
     * @param url
     */
    public synchronized void remove(String url) {
        if (tasks.containsKey(url)) {
            tasks.remove(url);
        }
    }

    /**
     * 取消下载
     * @param url
     */
    public synchronized void cancel(String url) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        if (tasks.containsKey(url)) {
            // The task only sets its stop flag here; its worker later reports onCancel, and that
            // callback's remove call finds no entry for this task.
            tasks.get(url).cancel();
            tasks.remove(url);
        }
    }

    /**
     * 取消下载所有下载任务
     */
    public synchronized void cancelAll() {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        // Tasks call remove from their worker threads, and those calls wait on this monitor, so
        // the map does not change during the loop; the clear afterwards drops every entry.
        for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
            entry.getValue().cancel();
        }
        if (!tasks.isEmpty()) {
            tasks.clear();
        }
    }

    public interface CheckCallback {
        void onResult(boolean existed, File file, long totalSize);
    }

    /*
     * 1. 假设本地文件已存在，并且大小跟网络文件大小字节相等，则认为它已存在；<br/>
     * 2. 假设不存在，则返回链接的文件大小
     *
     */
    public static void checkExisting(final String url, final File dir, final CheckCallback callback) {
        // Every result, even the early empty-URL case, is posted through this main-looper Handler,
        // so callers get it asynchronously on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (StringUtils.isEmpty(url)) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(false, null, 0);
                    }
                });
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This network call is why the work runs on a new thread; a size of 0 or less is
                // reported as (false, null, 0).
                final long size = HttpClient.fetchContentLength(url);
                if (size <= 0) {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(false, null, 0);
                            }
                        });
                    }
                    return;
                }

                // A missing or non-directory dir still reports the remote size so the caller can
                // use it.
                if (dir == null || !dir.exists() || !dir.isDirectory()) {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(false, null, size);
                            }
                        });
                    }
                    return;
                }

                // Uses the same naming as DownloadTask.createDownloadInfo, with the size inserted
                // before the extension; e.g. .../app.apk of 1024 bytes becomes app[1024].apk, so a
                // file for a different remote size never matches.
                String name = url.substring(url.lastIndexOf("/") + 1);
                String ext = "";
                if (name.contains(".")) {
                    ext = name.substring(name.lastIndexOf("."));
                    name = name.substring(0, name.lastIndexOf("."));
                }
                name += "[" + size + "]";
                name += ext;

                final File file = new File(dir, name);
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // These file checks run inside the posted Runnable on the main thread;
                            // only an exact byte match counts, and a partial file reports false.
                            if (file.exists() && file.length() == size) {
                                callback.onResult(true, file, size);
                            } else {
                                callback.onResult(false, null, size);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
