package com.ew.intl.util;

import android.content.Context;

import com.ew.commonlogsdk.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Files and bundled assets (file reading and writing as the event-log SDK's FileUtils does it).
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The asset's text, or null when there is none.
     */
    public static String readAsset(Context context, String name) {
        return FileUtils.readConfigFile(context, name);
    }

    /**
     * readString and readFileText both read a bundled asset, not a file path.
     */
    public static String readString(Context context, String name) {
        return readAsset(context, name);
    }

    public static String readFileText(Context context, String name) {
        return readAsset(context, name);
    }

    public static StringBuilder readFile(String path, String charset) {
        return FileUtils.readFile(path, charset);
    }

    public static StringBuilder readFile(File file, String charset) {
        // A null file throws here.
        return FileUtils.readFile(file.getAbsolutePath(), charset);
    }

    /**
     * Writes the content in place of the file's, making its folder when needed.
     */
    public static boolean writeFile(String path, String content) {
        return FileUtils.writeFile(path, content, false);
    }

    public static boolean isFileExists(File file) {
        // Only regular files count, so a folder or null gives false.
        return file != null && file.isFile();
    }

    /**
     * Adds every file under the folder, its sub-folders included, to the list and returns it.
     */
    public static List<File> listFiles(String dirPath, List<File> files) {
        // listFiles gives null for a missing path, a plain file or an unreadable folder, which
        // adds nothing.
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Goes as deep as the folders go. Folders themselves are never added.
                    listFiles(child.getAbsolutePath(), files);
                } else {
                    files.add(child);
                }
            }
        }
        // Returns the same list it was given, so one list can collect several folders.
        return files;
    }
}
