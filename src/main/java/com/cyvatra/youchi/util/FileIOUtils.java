/*
 * Writes a string to a path as UTF-8, creating missing parent directories and replacing any
 * earlier content, and reports success as a boolean rather than throwing.
 */
package com.cyvatra.youchi.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Small file helpers.
 */
public class FileIOUtils {

    /** Writes content to the file (replacing it), UTF-8. Returns false on any error. */
    public static boolean writeFileFromString(String filePath, String content) {
        if (filePath == null) {
            return false;
        }
        OutputStream os = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if the directories still do not exist, the
                // stream constructor throws and the method returns false.
                parent.mkdirs();
            }
            os = new FileOutputStream(file, false);
            os.write((content == null ? "" : content).getBytes("UTF-8"));
            os.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on both the success and failure paths, and an error while
            // closing is ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
