/*
 * Every call ends in d(tag, msg) or printAndSave(path, tag, msg), which replace a null tag with
 * DEFAULT_TAG and a null message with "null". Only printAndSave also appends to a file, and only
 * when a path is given. Writes happen under one lock, so lines from different threads are appended
 * whole and one at a time.
 */
package com.vallelia.common.log

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Prints log lines to logcat and saves them into a log folder: one file a day
 * (yyyy-MM-dd.log) in the folder given, a line per message with its time and tag.
 * The helpers in com.vallelia.life.module.home.LogHelper extend this object with one method a
 * log folder.
 */
object CommonLogUtil {

    private const val DEFAULT_TAG = "WatchLife"

    private val lock = Any()

    @JvmStatic
    fun d(msg: String?) {
        d(DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    /**
     * Saves into the app's general log folder.
     */
    @JvmStatic
    fun printAndSave(msg: String?) {
        // getLogPath is the parent of every log folder, so these lines sit beside the per-topic
        // folders.
        printAndSave(LogPathImpl.getInstance().logPath, DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun printAndSave(path: String?, msg: String?) {
        printAndSave(path, DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun printAndSave(path: String?, tag: String?, msg: String?) {
        val logTag = tag ?: DEFAULT_TAG
        val text = msg ?: "null"
        Log.i(logTag, text)
        if (path.isNullOrEmpty()) {
            return
        }
        // One Date feeds both formats, so a line written at 23:59:59.999 goes into that day's file
        // and not the next day's.
        val now = Date()
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + logTag + ": " + text + "\n"
        val fileName = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log"
        synchronized(lock) {
            try {
                val dir = File(path)
                // If the folder cannot be made, the line stays in logcat only.
                if (!dir.exists() && !dir.mkdirs()) {
                    return
                }
                FileWriter(File(dir, fileName), true).use { it.write(line) }
            } catch (e: IOException) {
                Log.e(DEFAULT_TAG, "save log failed: " + e.message)
            }
        }
    }
}
