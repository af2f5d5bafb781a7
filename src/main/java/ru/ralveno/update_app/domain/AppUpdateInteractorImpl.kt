/*
 * Decides whether the remote config offers a version newer than the installed one, and follows its
 * APK download through the system DownloadManager. AppUpdateRepository keeps the download id and
 * the URI of the finished file. getApkUri uses the stored URI first and otherwise asks
 * DownloadManager, saving a successful result. getDownloadId checks the download on every call. If
 * the download failed or has vanished, it calls cancelDownload, which removes the download,
 * deletes the file, clears both stored values and publishes STATUS_FAILED.
 */
package ru.ralveno.update_app.domain

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.net.toFile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.config.update_app.InternalUpdate
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.update_app.repository.AppUpdateRepository
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.DeviceUtils

class AppUpdateInteractorImpl(
    private val configRepository: ConfigRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val context: Context,
) : AppUpdateInteractor {
    /**
     * Starts empty. After the first publishStatus, each new subscriber first receives the most
     * recent status.
     */
    private val statusSubject = BehaviorSubject.create<Int>()

    /**
     * getColumnIndex gives -1 for an unknown column, so a missing column reads as null instead of
     * throwing.
     */
    private fun Cursor.getIntColumn(columnName: String): Int? {
        val index = getColumnIndex(columnName)
        return if (index >= 0) getInt(index) else null
    }

    private fun Cursor.getStringColumn(columnName: String): String? {
        val index = getColumnIndex(columnName)
        return if (index >= 0) getString(index) else null
    }

    /**
     * toFile throws for non-file schemes. runCatching turns that case into null, the same result
     * as a file that no longer exists.
     */
    override fun getApkUri(): Uri? {
        val from = appUpdateRepository.getInstallerUri() ?: getDownloadedUri() ?: return null
        return from.runCatching {
            if(toFile().exists()) from
            else null
        }.getOrNull()
    }

    override fun isHardUpdate(): Boolean = getInternalUpdate()?.google?.hard == true

    override fun getDownloadLink(): String? = getInternalUpdate()?.google?.link


    /**
     * Subscribers receive statuses on the main thread whichever thread called publishStatus.
     */
    override fun observeStatus(): Observable<Int> = statusSubject
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    /**
     * The stored id survives only while DownloadManager still lists it and its status is not
     * FAILED. A missing status column counts as not failed.
     */
    override fun getDownloadId(): Long? {
        val downloadId = appUpdateRepository.getDownloadId() ?: return null
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val query = DownloadManager.Query().setFilterById(downloadId)
        return downloadManager.query(query).use { cursor ->
            if (cursor.moveToNext()) {
                val status = cursor.getIntColumn(DownloadManager.COLUMN_STATUS)
                if (status == DownloadManager.STATUS_FAILED) {
                    cancelDownload()
                    null
                } else downloadId
            } else {
                // No row means the system no longer knows this id, so the local state is reset.
                cancelDownload()
                null
            }
        }
    }

    /**
     * Returns an empty string when there is no notifications config, no UPDATE entry, or no icon.
     */
    override fun getNotificationIcon(): String {
        return configRepository.getDashboardNotifications()
            ?.list
            ?.firstOrNull { it.id == DashboardHeaderNotificationType.UPDATE }
            ?.icon
            .orEmpty()
    }

    override fun publishStatus(status: Int) {
        statusSubject.onNext(status)
    }

    override fun hasUpdate(): Boolean = getInternalUpdate() != null

    override fun getVersion(): String? =  getInternalUpdate()?.google?.version

    /**
     * Returns -1 when there is no live download and 0 when the row is gone. For example, 5,000,000
     * of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25. The 100L keeps the multiplication
     * in Long, and the default total of 1 avoids a division by zero.
     */
    override fun getDownloadProgress(): Int {
        val id = getDownloadId() ?: return -1
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(id)

        return manager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val total = cursor.getIntColumn(DownloadManager.COLUMN_TOTAL_SIZE_BYTES) ?: 1
                val downloaded = cursor.getIntColumn(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR) ?: 0

                (downloaded * 100L / total).toInt()
            } else {
                0
            }
        }
    }

    override fun getExternalLink(): String {
        return getInternalUpdate()?.google?.externalLink.orEmpty()
    }

    override fun isExternalLinkEnabled(): Boolean {
        return getInternalUpdate()?.google?.externalLinkEnabled == true
    }

    /**
     * Only a compareVersions result of -1 keeps the config. The return inside also exits
     * getInternalUpdate itself, so every getter built on it then reports no update.
     */
    override fun getInternalUpdate(): InternalUpdate? {
        val version = CommonUtilities.getAppVersionName(context)
        return configRepository.getAndroidConfig()
            ?.internalUpdate
            ?.also {
                if (DeviceUtils.compareVersions(version, it.google?.version) != -1) return null
            }
    }

    override fun cancelDownload() {
        appUpdateRepository.getDownloadId()?.let {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.remove(it)
        }
        // The id is cleared before getApkUri runs. getApkUri can reach getDownloadId, which would
        // call cancelDownload again while a stale id was still stored.
        appUpdateRepository.clearDownloadId()
        // The file location is read before clearInstallerUri, because getApkUri looks at the
        // stored URI first. Any error while deleting is swallowed.
        getApkUri()?.runCatching {
            toFile().also {
                if(it.exists())
                    it.delete()
            }
        }
        appUpdateRepository.clearInstallerUri()
        publishStatus(DownloadManager.STATUS_FAILED)
    }

    override fun saveDownloadId(requestId: Long) {
        appUpdateRepository.saveDownloadId(requestId)
    }

    /**
     * Only a SUCCESSFUL download yields a URI. That URI is saved so later getApkUri calls find it
     * without querying DownloadManager.
     */
    fun getDownloadedUri(): Uri? {
        val downloadId = getDownloadId() ?: return null
        val query = DownloadManager.Query().setFilterById(downloadId)

        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .query(query)
            .use { cursor ->
                if (!cursor.moveToFirst()) return@use null

                val status = cursor.getIntColumn(DownloadManager.COLUMN_STATUS) ?: return@use null
                if (status != DownloadManager.STATUS_SUCCESSFUL) return@use null

                val uriStr = cursor.getStringColumn(DownloadManager.COLUMN_LOCAL_URI)
                val uri = Uri.parse(uriStr) ?: return@use null

                saveInstallerUri(uri)

                return@use uri
            }
    }

    fun saveInstallerUri(uri: Uri) {
        appUpdateRepository.saveInstallerUri(uri)
    }
}
