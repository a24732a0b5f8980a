/*
 * Two static helpers over java.util.zip that share copy. ZipFolder walks a file tree recursively
 * through zipFile, writing directories as entries ending in / and streaming file contents into
 * their entries. UnZipFolder reads entries in archive order and recreates each one below an output
 * folder.
 */
package com.qd.beatxp.pedometer.onlinedial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder (shared logs) and unzips a downloaded archive (custom dial folders).
 */
public class ZipUtils {

    /**
     * Writes every file under srcPath into zipPath, each entry named by its path below the folder's
     * parent (so the archive opens to one folder named like srcPath). A failure is logged and leaves
     * whatever was written.
     */
    public static void ZipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zipFile(src, src.getName(), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream out) throws IOException {
        // A folder's entry is written before its children, so even an empty folder comes back on
        // extraction. listFiles returns null for an unreadable folder, and then only the folder's
        // own entry is written.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (files != null) {
                for (File child : files) {
                    // Entry names are always joined with /, so a file b.txt in sub-folder a of a
                    // folder named logs becomes logs/a/b.txt whatever the platform separator.
                    zipFile(child, name + "/" + child.getName(), out);
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * Extracts every entry of zipPath into outPath (created when missing), keeping the entries'
     * relative paths.
     */
    public static void UnZipFolder(String zipPath, String outPath) throws IOException {
        File outDir = new File(outPath);
        outDir.mkdirs();
        // Every entry's target is resolved with getCanonicalPath, which removes .. segments and
        // follows symbolic links. The target must be outPath itself or lie below it. An entry such
        // as ../x stops the whole extraction with an IOException, and entries already written stay
        // on disk.
        String outCanonical = outDir.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                String targetCanonical = target.getCanonicalPath();
                if (!targetCanonical.equals(outCanonical)
                        && !targetCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry outside output folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // The parent folder is created first, so files are extracted even when the
                    // archive has no entry for their folder. An existing file at the target is
                    // overwritten.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // ZipInputStream.read returns -1 at the end of the current entry, so copy
                        // stops there. Only the file's output stream is closed, and the archive
                        // stream moves on to the next entry.
                        copy(in, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB pieces until read returns -1. Neither stream is closed here.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
