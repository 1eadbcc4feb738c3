/*
 * Static helpers for reading and writing text files on device storage and reading app assets.
 * readFile checks that the path is a regular file and hands it to readFileContent, which joins
 * lines with CRLF. writeFile first creates missing parent directories through getParentPath and
 * ensureParentDirExists. delete removes a directory tree depth-first. Failures are printed or
 * swallowed and reported as null, false or partial content rather than thrown.
 */
package com.ew.commonlogsdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't close me...");
    }

    /**
     * 判断外部存储是否已挂载
     *
     * @return 是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取存储目录：外部存储已挂载时用外部存储根目录，否则用缓存目录
     *
     * @param context
     * @return 存储目录
     */
    public static File getStorageDir(Context context) {
        // Uses the external storage root only when it is mounted read-write, and otherwise falls
        // back to the app's private cache directory.
        if (isExternalStorageMounted())
            return Environment.getExternalStorageDirectory();
        return context.getCacheDir();
    }

    /**
     * 从文件中获取所有内容
     *
     * @param fileName
     * @param charsetName
     * @return 文件不存在或出错时返回null
     */
    public static StringBuilder readFile(String fileName, String charsetName) {
        try {
            File file = new File(fileName);
            // A missing path or a directory skips reading and returns null.
            if (file.isFile()) {
                return readFileContent(file, charsetName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从文件中获取所有内容
     *
     * @param file
     * @param charsetName
     * @return 文件内容
     */
    public static StringBuilder readFileContent(File file, String charsetName) {
        StringBuilder fileContent = new StringBuilder("");
        try {
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(file), charsetName);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                // A separator is added only once the builder is non-empty. Lines "", "a", "b" give
                // "a\r\nb", and the trailing newline is lost.
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }
                fileContent.append(lineTxt);
            }
            bufferedReader.close();
        } catch (Exception e) {
            // On a read error, the lines read so far are returned rather than null.
            e.printStackTrace();
        }
        return fileContent;
    }

    /**
     * 向文件中写内容
     *
     * @param filepath
     * @param content
     * @return 是否写入成功
     */
    public static boolean writeFile(String filepath, String content, boolean isAppend)
    {
        // Blank content returns false without touching the file, so this cannot create or truncate
        // to an empty file.
        if(StrUtils.isBlank(content))
        {
            return false;
        }
        try {
            // The result is ignored. If the directory cannot be made, FileWriter throws and the
            // method returns false.
            ensureParentDirExists(filepath);

            FileWriter fp = new FileWriter(filepath, isAppend);
            fp.write(content);
            fp.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String getParentPath(String path) {
        if(StrUtils.isBlank(path))
        {
            return path;
        }

        // "a/b/c.txt" gives "a/b", "c.txt" gives "", and "/x" gives "" because the index is 0.
        int index = path.lastIndexOf(File.separator);
        if (index == -1)
            return "";
        return path.substring(0, index);
    }

    public static boolean ensureParentDirExists(String path) {
        String parentPath = FileUtils.getParentPath(path);
        // An empty parent, as for a bare name or a root-level path, returns false without creating
        // anything.
        if (StrUtils.isEmpty(parentPath) ) {
            return false;
        }

        File dir = new File(parentPath);

        // An existing directory is accepted. A regular file at that path makes mkdirs fail and
        // returns false.
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }
    /**
     * 读取 assets 中的配置文件
     *
     * @return 文件内容, 不存在或出错时返回null
     */
    public static String readConfigFile(Context context, String assetPath) {
        // Try-with-resources closes the reader on every path. Each line, including the last, is
        // followed by '\n', unlike readFileContent.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), "UTF-8"))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }
            return content.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除文件或目录(含其内容)
     */
    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // listFiles returns null for a non-directory, which ends the recursion at files.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A path that is already gone counts as success. Failures on children are ignored, so the
        // result reflects only the top path.
        return !file.exists() || file.delete();
    }
}
