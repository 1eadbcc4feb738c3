package com.ew.intl.util.download;

/**
 * 下载监听
 */

public interface DownloadListener {

    /**
     * 下载完成
     */
    void onComplete(DownloadInfo info);

    /**
     * 下载取消
     * @param info 下载取消的信息
     */
    void onCancel(DownloadInfo info, String msg);

    /**
     * 正在下载
     * @param info 下载中的信息
     */
    void onDownloading(DownloadInfo info);

    /**
     * 下载中断
     * @param info 下载中断的信息(如果没有则为null)
     */
    void onInterrupt(DownloadInfo info, String msg);
}
