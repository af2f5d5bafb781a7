/*
 * Stores the current update download id and installer URI, each with save, read and clear.
 */
package ru.ralveno.update_app.repository

import android.net.Uri

interface AppUpdateRepository {
    fun getInstallerUri(): Uri?
    fun saveDownloadId(downloadId: Long)
    fun getDownloadId(): Long?
    fun clearDownloadId()
    fun saveInstallerUri(uri: Uri)
    fun clearInstallerUri()
}
