/*
 * Sums file sizes recursively, and formats a byte count with 1024-based units and two decimals.
 */
package com.drasalin.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileUtil {

    /** 文件或目录（含子目录）的字节数 */
    public static long getFileSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when a directory cannot be listed, and that directory then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }

    /** 字节数转成 B/KB/MB/GB */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            // For example, 500 gives "500B" and 1536 gives "1.50KB"; each higher unit divides by
            // another 1024.
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }
}
