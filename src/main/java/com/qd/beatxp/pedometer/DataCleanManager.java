package com.qd.beatxp.pedometer;

import java.io.File;

/**
 * Removes cached files of the app.
 */
public class DataCleanManager {

    /** Deletes a file, or a folder with everything in it; a missing path is left alone. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file or an unreadable folder; then only the path itself
        // is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first, because a folder that is not empty cannot be deleted.
        file.delete();
    }
}
