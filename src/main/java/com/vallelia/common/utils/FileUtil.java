/*
 * General file helpers used across the app. The name helpers work on '/'-separated strings only.
 * Delete, copy and zip recurse through folders, and the shared copy loop streams bytes for
 * FileDialDefinedUtil too. Read and write failures come back as an empty array or false; copy and
 * zip throw IOException instead.
 */
package com.vallelia.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files and folders: names, reading, writing, copying, deleting and zipping.
 */
public class FileUtil {

    public static String getSdcard() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The file's name with its suffix.
     */
    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        // With no '/', lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file's suffix, without the dot; "" when it has none.
     */
    public static String getFileSuffix(String path) {
        String name = getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        // The dot is sought in the name only, so "a.b/c" has no suffix; "x.tar.gz" gives "gz" and
        // ".hidden" gives "hidden".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The file's name without its suffix.
     */
    public static String getNoSuffixFileNameFromPath(String path) {
        String name = getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        // E.g. "x.tar.gz" gives "x.tar".
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The file's bytes; none when it can't be read.
     */
    public static byte[] readFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // A missing file and an empty one both give an empty array.
            return new byte[0];
        }
    }

    /**
     * Writes the text into the file, which is replaced; false when it can't be written.
     */
    public static boolean writeFile(File file, String content) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a failure shows up as an IOException and returns
            // false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // True when the file never existed; File.delete fails on a folder that still holds files.
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the folder and all it holds.
     */
    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for plain files and missing paths, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Child results are ignored; a child left behind makes this delete fail, so the result
        // reflects the top path only.
        return !file.exists() || file.delete();
    }

    /**
     * Copies the folder and all it holds into the target folder.
     */
    public static void copyDirectiory(String sourceDir, String targetDir) throws IOException {
        File target = new File(targetDir);
        target.mkdirs();
        File[] children = new File(sourceDir).listFiles();
        // A missing source leaves the target created but empty; existing target files are
        // overwritten.
        if (children == null) {
            return;
        }
        for (File child : children) {
            File to = new File(target, child.getName());
            if (child.isDirectory()) {
                copyDirectiory(child.getAbsolutePath(), to.getAbsolutePath());
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(to)) {
                    copy(in, out);
                }
            }
        }
    }

    /**
     * Zips a folder (or one file) into the zip file, which is replaced.
     */
    public static void zipFolder(String sourcePath, String zipPath) throws IOException {
        File source = new File(sourcePath);
        File zip = new File(zipPath);
        File parent = zip.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Names start with the source's own name, e.g. zipping /a/dial gives "dial/" and
            // "dial/x.png", unlike zipDialFolder.
            zip(out, source, source.getName());
        }
    }

    private static void zip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zip(out, child, name + "/" + child.getName());
                }
            }
        } else if (file.exists()) {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * Neither stream is closed here; the caller owns both.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
