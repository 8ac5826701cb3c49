/*
 * Recursively empties a directory and keeps the directory itself.
 */
package com.drasalin.util;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanUtil {

    /** 删除目录下的文件（含子目录中的），目录本身保留 */
    public static void deleteFilesByDirectory(File directory) {
        // A null argument, or a path whose listing fails, gives null files and nothing is deleted.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory.
                deleteFilesByDirectory(file);
            }
            file.delete();
        }
    }
}
