/*
 * Carries one download's URL, the directory it is saved into (the file field is used as a folder),
 * and its listener.
 */
package com.ew.intl.util.download;

import java.io.File;

public class DownloadRequest {

    public String url;
    public File file;
    public DownloadListener listener;

    public DownloadRequest(String url, File file, DownloadListener listener) {

        this.url = url;
        this.file = file;
        this.listener = listener;
    }
}
