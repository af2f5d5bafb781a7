/*
 * Chooses a cache directory: either the app's external cache directory, which may be null, or a
 * path built from the package name under shared external storage. It also reports usable space and
 * external storage state.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import android.os.Environment

import java.io.File

object CacheUtils {

    fun getCacheDirectory(context: Context): File? {
        return if (isExternalCacheEnabled()) {
            context.externalCacheDir
        } else {
            var androidFolderCacheDir = Environment.getExternalStorageDirectory().path
            androidFolderCacheDir += "/Android/data/${context.packageName}/cache/"
            File(androidFolderCacheDir)
        }
    }

    fun getAvailableSpace(path: File): Long {
        return path.usableSpace
    }

    fun isExternalCacheEnabled(): Boolean {
        return true
    }

    /**
     * True when storage is mounted, or when the storage is built in and not removable.
     */
    fun isExternalStorageUsable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || !isStorageRemovable()

    fun isStorageRemovable(): Boolean = Environment.isExternalStorageRemovable()
}
