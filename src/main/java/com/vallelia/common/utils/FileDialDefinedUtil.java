/*
 * Every path builder joins names onto base() with File.separator; none of them creates a folder. A
 * dial package is downloaded into saveZipDir, and checkFileExist looks for its <name>.zip there.
 * unpackCopyZip unpacks it into the device's json folder, where the dial is edited. zipDialFolder
 * later packs a folder's files into the zip sent to the watch. All file work goes through
 * FileUtil's copy and deleteFolder.
 */
package com.vallelia.common.utils;

import android.content.Context;

import com.vallelia.common.log.LogPathImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The files of the custom dials, under the app's dial folder
 * (LogPathImpl.getDialDefinedFilePath()): the downloaded packages (zip/), each device's unpacked
 * dial (json/&lt;device&gt;/&lt;dial&gt;/, with its description &lt;dial&gt;.json, its icons in app/ and
 * bg/ and the style packages), and the folder where the files for the watch are put together
 * (firmware/&lt;device&gt;/&lt;dial&gt;/).
 */
public class FileDialDefinedUtil {

    private static String base() {
        return LogPathImpl.getInstance().getDialDefinedFilePath();
    }

    /**
     * Where the dial packages are downloaded; ends with a separator.
     */
    public static String saveZipDir(Context context) {
        // base() is joined without a separator, so these paths lie inside the dial folder only
        // when getDialDefinedFilePath() ends with one.
        return base() + "zip" + File.separator;
    }

    public static boolean checkFileExist(String dir, String dialName) {
        // True when dir holds <dialName>.zip, e.g. dir ".../zip/" and "sport" test
        // ".../zip/sport.zip".
        return new File(dir, dialName + ".zip").exists();
    }

    public static String jsonDir(Context context, int deviceId) {
        // No trailing separator: device 7 gives base + "json/7".
        return base() + "json" + File.separator + deviceId;
    }

    /**
     * Where a device's dial package is unpacked: the same folder as jsonDir, emptied first.
     */
    public static String jsonDirNew(Context context, int deviceId) {
        // Returns exactly jsonDir's path and deletes nothing itself; a caller that needs an empty
        // folder must clear it first, e.g. with deleteDirectory.
        return jsonDir(context, deviceId);
    }

    public static String jsonDirFunction(Context context, int deviceId, String dialName) {
        return jsonDir(context, deviceId) + File.separator + dialName;
    }

    /**
     * The dial's description, as the app keeps it between edits.
     */
    public static String jsonDirFunctionAppFile(Context context, int deviceId, String dialName) {
        // E.g. device 7 and dial "sport" give base + "json/7/sport/sport.json".
        return jsonDirFunction(context, deviceId, dialName) + File.separator + dialName + ".json";
    }

    /**
     * The folder holding the dial's icons (app/) and backgrounds (bg/).
     */
    public static String appFireWareIcons(Context context, int deviceId, String dialName) {
        // The dial's own folder; callers append app/ or bg/.
        return jsonDirFunction(context, deviceId, dialName);
    }

    public static String firewareFunctionDir(Context context, int deviceId, String dialName) {
        // Kept apart from the json tree, e.g. base + "firmware/7/sport".
        return base() + "firmware" + File.separator + deviceId + File.separator + dialName;
    }

    /**
     * The package sent to the watch: the one zipDialFolder makes in the dial's folder.
     */
    public static String firewareFunctionZip(Context context, int deviceId, String dialName) {
        return jsonDirFunction(context, deviceId, dialName) + File.separator + dialName + ".zip";
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean removeFile(String path) {
        // True when nothing is left at path, including when nothing was there.
        return FileUtil.deleteFolder(path);
    }

    public static boolean deleteDirectory(String path) {
        return FileUtil.deleteFolder(path);
    }

    /**
     * Deletes the files of a folder, but those whose name holds keep (none kept when keep is
     * empty).
     */
    public static void deleteDirectory(String path, String keep) {
        // listFiles gives null when path is missing or not a folder; nothing is deleted then.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // keep is matched as a substring of each direct child's name, e.g. keep ".json" spares
            // sport.json; a spared folder keeps all it holds.
            if (keep == null || keep.isEmpty() || !child.getName().contains(keep)) {
                FileUtil.deleteFolder(child.getAbsolutePath());
            }
        }
    }

    public static boolean copyFile(String source, String target) {
        File to = new File(target);
        File parent = to.getParentFile();
        if (parent != null) {
            // New parent folders are made first; if that fails, FileOutputStream throws and the
            // method returns false.
            parent.mkdirs();
        }
        // An existing target is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(to)) {
            FileUtil.copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unpacks the zip into the folder; false when it can't be read.
     */
    public static boolean unpackCopyZip(String targetDir, String zipPath) {
        File target = new File(targetDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                // An entry whose path resolves outside the target, e.g. "../x", stops the unpack
                // with false; files already written stay on disk.
                if (!file.getCanonicalPath().startsWith(target.getCanonicalPath())) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Zips may omit folder entries, so each file's parent is made here.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // copy stops there; only out is closed, and the zip stream stays open for
                        // the next entry.
                        FileUtil.copy(in, out);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Zips what the folder holds (its files under their paths in it) into the zip file, and
     * lists those paths in zippedPaths.
     */
    public static void zipDialFolder(String sourceDir, String zipPath, List<String> zippedPaths) throws IOException {
        File source = new File(sourceDir);
        // The zip file is replaced; its parent folder must already exist.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Names are relative to sourceDir, so the folder itself is no top-level name,
                    // e.g. sourceDir/app/a.png becomes "app/a.png".
                    zip(out, child, child.getName(), zippedPaths);
                }
            }
        }
    }

    private static void zip(ZipOutputStream out, File file, String name, List<String> zippedPaths) throws IOException {
        // Folders get no entry of their own; an empty folder leaves no trace in the zip.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zip(out, child, name + "/" + child.getName(), zippedPaths);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            FileUtil.copy(in, out);
        }
        out.closeEntry();
        // Added only after the entry is fully written; the caller's list is appended to, never
        // cleared.
        zippedPaths.add(name);
    }
}
