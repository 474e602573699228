/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): the chat's storage folders, made
 * under the app's files folder.
 */
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath;
    private File filePath;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Creates files/&lt;appKey&gt;/&lt;user&gt;/image and .../file (names trimmed of spaces and slashes). */
    public synchronized void initDirs(String appKey, String user, Context context) {
        File base = new File(new File(context.getFilesDir(), clean(appKey)), clean(user));
        imagePath = new File(base, "image");
        filePath = new File(base, "file");
        imagePath.mkdirs();
        filePath.mkdirs();
    }

    private static String clean(String name) {
        String s = name == null ? "" : name.trim().replaceAll("^[/\\s]+|[/\\s]+$", "");
        return s.isEmpty() ? "default" : s.replace('/', '_');
    }

    public synchronized File getImagePath() {
        return imagePath;
    }

    public synchronized File getFilePath() {
        return filePath;
    }
}
