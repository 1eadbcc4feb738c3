/*
 * Holds the state of one download: source URL, target directory and file name, total size and
 * bytes written so far. It turns the two sizes into a percentage. DownloadTask fills it in before
 * and during the transfer and hands it to listeners.
 */
package com.ew.intl.util.download;

import java.io.File;
import java.util.Locale;

/**
 * 下载文件信息
 */

public class DownloadInfo {

    /* 下载文件名 */
    private String name = "";
    /* 下载文件存放路径 */
    private String dir = "";
    /* 下载链接 */
    private String url;

    /* 下载文件总大小 */
    private long totalSize = -2L;
    /* 已下载文件大小 */
    private long downloadedSize = -2L;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取下载文件实体
     * @return 下载文件
     */
    public File getFile() {
        // Rebuilds the path on each call, so later setDir or setName calls are reflected.
        // DownloadTask writes to this same dir and name combination.
        return new File(dir + File.separator + name);
    }

    /**
     * 获取下载后的文件名
     * @return 文件名
     */
    public String getName() {
        return name;
    }

    /**
     * 获取下载进度
     * @return 下载进度
     */
    public float getProgress() {
        // Both sizes start at -2, so an instance whose total was never set reports 0 instead of
        // dividing by a non-positive total.
        if (totalSize<=0) {
            return 0;
        }
        // Rounds to two decimals through a US-locale string, so the decimal point is '.', which
        // parseFloat needs; e.g. 512 of 2048 bytes gives 25.00.
        float progress = Float.parseFloat(String.format(Locale.US, "%.2f", (downloadedSize * 100f) / totalSize));
        if (progress < 0) {
            progress = 0;
        }
        // Clamps to 0..100 because downloadedSize and totalSize are set independently and may not
        // agree.
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }

    /**
     * 下载总文件大小
     * @return 文件大小
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * 获取下载链接
     * @return 下载链接
     */
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 已下载文件大小
     * @return 已下载大小
     */
    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * 获取下载文件存放地址
     * @return 存放路径
     */
    public String getDir() {
        return dir;
    }

    /**
     * 设置已下载文件大小
     * @param downloadedSize
     */
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * 设置文件总大小
     * @param totalSize
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
