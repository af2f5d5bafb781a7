/*
 * Defines how update code reads the remote update config, follows the system download of the
 * installer APK, and shares download status codes with observers.
 */
package ru.ralveno.update_app.domain

import android.net.Uri
import io.reactivex.Observable
import ru.ralveno.data.models.config.update_app.InternalUpdate

interface AppUpdateInteractor {
    fun getApkUri(): Uri?
    fun isHardUpdate(): Boolean
    fun getDownloadLink(): String?
    fun observeStatus(): Observable<Int>
    fun getDownloadId(): Long?
    fun getNotificationIcon(): String
    /**
     * In the shown implementation, the values pushed here are DownloadManager status codes.
     */
    fun publishStatus(status: Int)
    fun hasUpdate(): Boolean
    fun getVersion(): String?
    fun getDownloadProgress(): Int
    fun getExternalLink(): String
    fun isExternalLinkEnabled(): Boolean
    fun getInternalUpdate(): InternalUpdate?
    fun cancelDownload()
    fun saveDownloadId(requestId: Long)
}
