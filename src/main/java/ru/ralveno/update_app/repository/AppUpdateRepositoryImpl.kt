/*
 * Keeps both values in a private SharedPreferences file. A missing download id is read as -1 and
 * reported as null. The installer URI is stored as its string form and parsed back on read.
 */
package ru.ralveno.update_app.repository

import android.content.Context
import android.net.Uri
import androidx.core.content.edit

class AppUpdateRepositoryImpl(context: Context) : AppUpdateRepository {

    private val prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)

    /**
     * When no string is stored, Uri.parse receives null and throws. runCatching turns that case
     * into null.
     */
    override fun getInstallerUri(): Uri? =
        prefs.getString(INSTALLER_PATH_KEY, null).runCatching { Uri.parse(this) }.getOrNull()

    override fun saveDownloadId(downloadId: Long) {
        prefs.edit { putLong(DOWNLOAD_ID_KEY, downloadId) }
    }

    override fun getDownloadId(): Long? {
        // -1 marks "not stored", so callers never see a raw -1 id.
        val downloadId = prefs.getLong(DOWNLOAD_ID_KEY, -1)
        return if (downloadId == -1L) null else downloadId
    }

    override fun clearDownloadId() {
        prefs.edit { remove(DOWNLOAD_ID_KEY) }
    }

    override fun saveInstallerUri(uri: Uri) {
        prefs.edit { putString(INSTALLER_PATH_KEY, uri.toString()) }
    }

    override fun clearInstallerUri() {
        prefs.edit { remove(INSTALLER_PATH_KEY) }
    }

    companion object {
        private const val PREF_KEY = "AppUpdateRepositoryImplSharedPrefsKey"
        private const val DOWNLOAD_ID_KEY = "downloadIdKey"
        private const val INSTALLER_PATH_KEY = "installerPathKey"
    }
}
