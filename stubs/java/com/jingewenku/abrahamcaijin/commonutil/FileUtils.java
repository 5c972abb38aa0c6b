/*
 * Stand-in for the file helper of the "commonutil" utility library (not served by any registry):
 * only the member the app calls. Lists the files of a folder.
 */
package com.jingewenku.abrahamcaijin.commonutil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    /** The files (not folders) in a folder, by name; empty when the folder is missing. */
    public static List<File> getFilesArray(String path) {
        List<File> files = new ArrayList<>();
        File[] entries = new File(path).listFiles();
        if (entries != null) {
            Arrays.sort(entries);
            for (File entry : entries) {
                if (entry.isFile()) {
                    files.add(entry);
                }
            }
        }
        return files;
    }
}
