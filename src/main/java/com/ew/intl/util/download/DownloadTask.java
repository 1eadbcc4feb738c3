/*
 * Runs one resumable HTTP download on its own executor and reports to a listener on the main
 * thread. start5 queues work that looks up the remote size and prepares a local file named with
 * that size. The download then either completes at once or resumes from the bytes already on disk
 * with a Range request. A ticker thread sets a flag every half second so progress callbacks are
 * throttled instead of firing per buffer. cancel sets a volatile stop flag that the copy loop
 * reads, and every terminal outcome removes the task from DownloadManager and stops the ticker.
 */
package com.ew.intl.util.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ew.intl.util.CloseHelper;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ThreadPool2;
import com.ew.intl.util.net.HttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    private static final String TAG = LogUtils.buildTag("DownloadTask");

    /**
     * Ticker period; progress is reported at most once per tick, on the first buffer read after
     * it.
     */
    private static final long REFRESH_INTERVAL_MS = 500;

    private DownloadRequest request;

    private ThreadPool2 executor;

    /**
     * Written by cancel on the caller's thread and read by the worker loop, hence volatile;
     * progressDirty is likewise set by the ticker and cleared by the worker.
     */
    private volatile boolean stopped;
    private volatile boolean progressDirty;

    private Handler handler;
    private Thread refreshThread;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
        handler = new Handler(Looper.getMainLooper());
        executor = new ThreadPool2(ThreadPool2.MODE_SINGLE, 1);
    }

    private synchronized void startRefreshing() {
        // Runs until interrupted; an interrupt arriving during or before sleep makes sleep throw,
        // which ends the loop.
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(REFRESH_INTERVAL_MS);
                        progressDirty = true;
                        Log.w(TAG, "refreshing");
                    }
                } catch (InterruptedException e) {
                    // 被中断时结束刷新
                }
            }
        });
        refreshThread.start();
    }

    private synchronized void stopRefreshing() {
        // Does nothing when no ticker was started, e.g. onComplete for a file that was already
        // whole.
        if (refreshThread != null && refreshThread.isAlive()) {
            refreshThread.interrupt();
            Log.e(TAG, "stopRefreshUI");
        }
    }

    private void removeFromManager() {
        DownloadManager.getInstance().remove(request.url);
    }

    public synchronized void cancel() {
        // The copy loop checks this flag after each buffer, so it stops after at most one more
        // read, which can block up to the 25 s read timeout.
        stopped = true;
        stopRefreshing();

        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public synchronized void start5() {
        stopped = false;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The inner listener does bookkeeping (map removal, ticker stop) on the worker
                // thread and forwards each event through the main-thread handler; with a null
                // caller listener only the bookkeeping runs.
                final DownloadListener listener = request.listener;
                // createDownloadInfo makes a network call, so it runs here on the executor; a null
                // result is reported by download as onInterrupt.
                DownloadInfo info = createDownloadInfo(request.url, request.file.getAbsolutePath());
                download(info, new DownloadListener() {
                    @Override
                    public void onComplete(final DownloadInfo info) {
                        LogUtils.logDebug(TAG, "onComplete: %s", info.getName());
                        removeFromManager();
                        stopRefreshing();

                        if (listener == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(info);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(final DownloadInfo info) {
                        LogUtils.logInfo(TAG, "onDownloading: %s(%.2f%%)", info.getName(), info.getProgress());
                        if (listener == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloading(info);
                            }
                        });
                    }

                    @Override
                    public void onInterrupt(final DownloadInfo info, final String s) {
                        // info is null when the size lookup failed, so it is not dereferenced
                        // here.
                        LogUtils.logDebug(TAG, "onInterrupt: %s(%s)", info == null ? "null" : info.getName(), s);
                        removeFromManager();
                        stopRefreshing();
                        if (listener == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onInterrupt(info, s);
                            }
                        });
                    }

                    @Override
                    public void onCancel(final DownloadInfo info, final String s) {
                        LogUtils.logFatal(TAG, "onCancel: %s(%s)", info.getName(), s);
                        removeFromManager();
                        stopRefreshing();
                        if (listener == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCancel(info, s);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 创建下载信息实例
     * @param url  下载链接
     * @param path 下载文件存放目录
     * @return DownloadInfo {@link DownloadInfo}
     */
    private DownloadInfo createDownloadInfo(String url, String path) {

        long size = HttpClient.fetchContentLength(url);
        // A non-positive length means the size is unknown; the null return makes download report
        // onInterrupt.
        if (size <= 0) {
            return null;
        }

        DownloadInfo info = new DownloadInfo(url);
        // Inserts the total size before the extension, matching DownloadManager.checkExisting;
        // e.g. file.zip of 2048 bytes becomes file[2048].zip, so a partial file is only resumed
        // against the same remote size.
        String name = url.substring(url.lastIndexOf("/") + 1);
        String ext = "";
        if (name.contains(".")) {
            ext = name.substring(name.lastIndexOf("."));
            name = name.substring(0, name.lastIndexOf("."));
        } else {
            LogUtils.logFatal(TAG, "createDownloadInfo: Extension is inValid: ", name);
        }

        name += "[" + size + "]";
        name += ext;

        info.setName(name);
        info.setTotalSize(size);
        info.setDir(path);

        File fileStore = new File(path);
        if (!fileStore.exists()) {
            fileStore.mkdirs();
        }
        File file = new File(fileStore, name);

        Log.e(TAG, file.getAbsolutePath());

        // A local file longer than the remote size cannot be a prefix of it, so it is discarded
        // and the download starts over.
        if(file.exists() && file.length() > size){
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The bytes already on disk become the resume offset; a freshly created file gives 0.
        info.setDownloadedSize(file.length());
        return info;
    }


    /**
     * 从网上下载文件
     * 1.如果downloadedSize == totalSize且totalSize > 0，则直接完成;<br/>
     * 2.如果downloadedSize < totalSize，则从downloadedSize处继续下载;<br/>
     * a.如果totalSize < 0，则下载取消;<br/>
     * b.如果下载过程中出错，则下载中断;<br/>
     * 3.否则下载中断。
     *
     * @param info     下载的信息 {@link DownloadInfo}
     * @param listener 下载监听 {@link DownloadListener}
     */
    private void download(DownloadInfo info, DownloadListener listener) {
        if (info == null) {
            listener.onInterrupt(info, "Download Url Error or Network Disconnected!");
            return;
        }

        // A file whose length equals the remote size is reported done with no transfer.
        if (info.getDownloadedSize() == info.getTotalSize() && info.getTotalSize() > 0) {
            listener.onComplete(info);
        } else if (info.getDownloadedSize() < info.getTotalSize()) {
            String url = info.getUrl();
            long downloadedSize = info.getDownloadedSize();
            long totalSize = info.getTotalSize();
            if (totalSize < 0) {
                listener.onCancel(info, "Download Url Error");
                return;
            }
            // Reports the starting offset once before connecting, so the listener sees resumed
            // progress at once.
            listener.onDownloading(info);

            InputStream is = null;
            RandomAccessFile raf = null;
            HttpURLConnection conn;
            try {
                URL u = new URL(url);
                conn = (HttpURLConnection) u.openConnection();
                conn.setDoInput(true);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(25 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                // Requests from the current offset to the end; e.g. with 4096 bytes on disk the
                // header is bytes=4096-.
                conn.setRequestProperty("RANGE", "bytes=" + downloadedSize + "-");
                conn.connect();
                // A server that ignores the range answers with the whole body instead of 206, so
                // writing restarts at byte 0 rather than appending a full copy after the partial
                // one.
                if (downloadedSize > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    downloadedSize = 0;
                    info.setDownloadedSize(0);
                }
                is = conn.getInputStream();
                if (is == null) {
                    listener.onCancel(info, "No InputStream");
                    return;
                }
                File file = new File(info.getDir() + File.separator + info.getName());
                raf = new RandomAccessFile(file, "rw");
                // Truncates the file to the resume offset, so after a reset to 0 the file is
                // emptied before rewriting.
                raf.setLength(downloadedSize);
                raf.seek(downloadedSize);
                byte[] buffer = new byte[8 * 1024];
                int length = 0;
                // The ticker starts only once bytes are about to flow; later exits all go through
                // a callback that stops it.
                startRefreshing();
                while ((length = is.read(buffer)) != -1) {
                    raf.write(buffer, 0, length);
                    downloadedSize += length;
                    info.setDownloadedSize(downloadedSize);

                    if (progressDirty) {
                        listener.onDownloading(info);
                        progressDirty = false;
                    }

                    // Checked after the write and size update, so the info passed to onCancel
                    // counts every byte written.
                    if (stopped) {
                        break;
                    }
                }
                // Anything short of the expected size, whether a cancel break or a stream that
                // ended early, is reported as onCancel, and the partial file stays for a later
                // resume.
                if (downloadedSize == totalSize) {
                    listener.onComplete(info);
                } else {
                    listener.onCancel(info, "Cancel Download");
                }
            } catch (Exception e) {
                // Connection, timeout and file errors all arrive here as onInterrupt; the partial
                // file is kept.
                listener.onInterrupt(info, "Exception" + e);
            } finally {
                CloseHelper.closeQuietly(is, raf);
            }
        } else {
            // Reached when the downloaded size exceeds the total, or both are equal but not
            // positive; a negative total is reported as a URL error.
            if (info.getTotalSize() < 0) {
                listener.onInterrupt(info, "Download Url Error!");
            } else {
                listener.onInterrupt(info, "Local File Size is Invalid!");
            }
        }
    }
}
