/*
 * Stores text files under the app's private files directory, one subfolder per kind, and reads a
 * folder back in file-name order. Writes go through a check on the file's canonical path, and read
 * errors skip only the failing file, so callers get every content that could be read.
 */
package io.friendly.webview.fetcher;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Patched scripts and styles, kept in the app's internal storage under one folder per kind (for
 * example "js" and "css").
 */
public class FileFetcher {

    /**
     * Writes content to directory/name, replacing an older file. Names that would leave the
     * directory are refused.
     */
    public static void updateInternalFile(Context context, String directory, String name, String content) {
        try {
            File folder = new File(context.getFilesDir(), directory);
            File file = new File(folder, name);
            // Example: the name "../x" resolves outside the files directory and nothing is
            // written. The trailing separator stops a sibling folder whose name merely starts with
            // the same path from passing.
            if (!file.getCanonicalPath().startsWith(context.getFilesDir().getCanonicalPath() + File.separator)) {
                return;
            }
            // The folder must exist before Files.write, which creates the file but not its
            // parents.
            folder.mkdirs();
            // Files.write with no options creates the file or truncates an existing one, so a
            // shorter new content leaves no old tail behind.
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Contents of every file in directory, ordered by file name. None gives an empty list.
     */
    public static List<String> readInternalFiles(Context context, String directory) {
        List<String> contents = new ArrayList<>();
        File[] files = new File(context.getFilesDir(), directory).listFiles();
        // listFiles gives null when the folder was never created, which returns the empty list.
        if (files == null) {
            return contents;
        }
        // All files share one folder, so sorting File objects by path sorts them by name; for
        // example "10.js" comes before "2.js".
        Arrays.sort(files);
        for (File file : files) {
            try {
                contents.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return contents;
    }
}
