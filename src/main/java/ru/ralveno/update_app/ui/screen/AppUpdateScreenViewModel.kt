/*
 * Drives the app-update screen. In init it subscribes to the interactor's download status stream,
 * and onUpdateStatus turns each DownloadManager status into a screen state built by one of three
 * mappers and published through viewData. While a download is pending, a coroutine polls the
 * interactor for progress every five seconds into progressData. The failed and successful paths
 * stop that poll and reset progress to zero. checkUpdateReadiness reconciles stored update and
 * download data on demand, and handleEvent turns screen events into an external link, an enqueued
 * download, an install request or an error state.
 */
package ru.ralveno.update_app.ui.screen

import android.app.DownloadManager
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.update_app.R
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.update_app.helper.DownloadManagerHelper
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.mapper.UpdateAvailableMapper
import ru.ralveno.update_app.ui.screen.mapper.UpdateDownloadedMapper
import ru.ralveno.update_app.ui.screen.mapper.UpdateDownloadingMapper

internal class AppUpdateScreenViewModel constructor(
    private val appUpdateInteractor: AppUpdateInteractor,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val resourceRepository: ResourceRepository,
    private val updateAvailableMapper: UpdateAvailableMapper,
    private val updateDownloadingMapper: UpdateDownloadingMapper,
    private val updateDownloadedMapper: UpdateDownloadedMapper,
) : BaseViewModel() {

    /**
     * The only handle on the running progress poll, or null when none runs; every start cancels
     * the previous job first, so at most one poll is alive.
     */
    private var startPingJob: Job? = null

    init {
        addToSubscription(
            appUpdateInteractor.observeStatus()
                .subscribe(::onUpdateStatus)
        )
    }

    private val viewData = MutableLiveData<AppUpdateScreenViewState>()
    private val progressData = MutableLiveData<AppUpdateProgressViewState>()

    private fun onUpdateStatus(status: Int?) {
        // Null and any other status, such as STATUS_RUNNING or STATUS_PAUSED, hit the empty
        // branch, so the current screen state and any running poll stay as they are.
        when (status) {
            DownloadManager.STATUS_PENDING -> showDownloadingUpdate()
            DownloadManager.STATUS_FAILED -> showAvailableUpdate()
            DownloadManager.STATUS_SUCCESSFUL -> showDownloadedUpdate()
            else -> {}
        }
    }

    private fun showDownloadingUpdate() {
        // Without a stored update nothing changes and no poll is started.
        val currentUpdate = appUpdateInteractor.getInternalUpdate() ?: return
        viewData.value = updateDownloadingMapper.map(currentUpdate)
        startPingProgress()
    }

    private fun showDownloadedUpdate() {
        val currentUpdate = appUpdateInteractor.getInternalUpdate() ?: return
        viewData.value = updateDownloadedMapper.map(currentUpdate)
        // Cancelling before the reset stops further progress posts, so the next download starts
        // from a progress of 0.
        cancelPingProgress()
        progressData.value = AppUpdateProgressViewState(0)
    }

    private fun showAvailableUpdate() {
        val availableUpdate = appUpdateInteractor.getInternalUpdate() ?: return
        viewData.value = updateAvailableMapper.map(availableUpdate)
        cancelPingProgress()
        progressData.value = AppUpdateProgressViewState(0)
    }

    private fun startPingProgress() {
        cancelPingProgress()
        // The job starts on Main, but the loop runs inside withContext(IO) until cancelled, so
        // postValue is used instead of setting the value off the main thread.
        this.startPingJob = viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                while (isActive) {
                    val progress = appUpdateInteractor.getDownloadProgress()
                    progressData.postValue(AppUpdateProgressViewState(progress))
                    // delay is a cancellation point, so cancelPingProgress ends the loop here or
                    // at the isActive check.
                    delay(5.seconds)
                }
            }
        }
    }

    private fun cancelPingProgress() {
        startPingJob?.cancel()
        startPingJob = null
    }

    /**
     * Checks the readiness of the application update.
     */
    fun checkUpdateReadiness() {
        // With no update, any download state is cleared and no screen state is set.
        if (!appUpdateInteractor.hasUpdate()) {
            appUpdateInteractor.cancelDownload()
            return
        }

        // No download id means nothing has been enqueued yet, so the download offer is shown.
        if (appUpdateInteractor.getDownloadId() == null) {
            showAvailableUpdate()
            return
        }

        // toFile requires a file-scheme Uri. A null Uri while a download id exists is treated as a
        // download still in progress.
        val apkFile = appUpdateInteractor.getApkUri()?.toFile()
        if (apkFile == null) {
            showDownloadingUpdate()
            return
        }

        // Example: version 42 and file update_42.apk show the installed-ready state, while
        // update_41.apk cancels the stale download. A null version is matched as the text null.
        if (apkFile.name.contains(appUpdateInteractor.getVersion().toString())) {
            showDownloadedUpdate()
        } else {
            appUpdateInteractor.cancelDownload()
        }
    }

    /**
     * Handles different event types for application updates.
     */
    fun handleEvent(eventType: AppUpdateEventType) {
        when (eventType) {
            AppUpdateEventType.APP_AVAILABLE_UPDATE -> {
                // In external-link mode the link is opened instead of downloading, and a blank
                // link becomes an error state.
                if (appUpdateInteractor.isExternalLinkEnabled()) {
                    val externalLink = appUpdateInteractor.getExternalLink()
                    if (externalLink.isBlank()) {
                        val errorMessage = resourceRepository.getString(R.string.n)
                        viewData.value = Error(errorMessage)
                        return
                    }

                    viewData.value = OpenExternalLink(externalLink)
                } else {
                    // Any exception from parsing becomes null and is reported like a missing link.
                    val downloadLink = try {
                        Uri.parse(appUpdateInteractor.getDownloadLink())
                    } catch (e: Exception) {
                        null
                    }

                    if (downloadLink == null) {
                        val errorMessage = resourceRepository.getString(R.string.n)
                        viewData.value = Error(errorMessage)
                        return
                    }

                    // A version is needed to enqueue the download; a null version produces a
                    // different error string.
                    val apkVersion = appUpdateInteractor.getVersion() ?: run {
                        val errorMessage = resourceRepository.getString(R.string.o)
                        viewData.value = Error(errorMessage)
                        return
                    }

                    // No view state is set on this path; the screen changes only when
                    // onUpdateStatus receives a new status.
                    downloadManagerHelper.enqueueDownload(downloadLink, apkVersion)
                }
            }

            AppUpdateEventType.APP_DOWNLOADING_UPDATE -> {
                // No action needed
            }

            AppUpdateEventType.APP_INSTALL_UPDATE -> {
                val downloadId = appUpdateInteractor.getDownloadId()
                val apkUri = appUpdateInteractor.getApkUri()
                // Installing needs both the download id and the file Uri; if either is missing,
                // the download is cancelled.
                if (downloadId != null && apkUri != null) {
                    viewData.value = ShowInstallUpdate(downloadId, apkUri)
                } else {
                    appUpdateInteractor.cancelDownload()
                }
            }
        }
    }

    /**
     * Read-only view of the screen state; progress is published separately.
     */
    fun getViewData(): LiveData<AppUpdateScreenViewState> = viewData

    fun getProgressData(): LiveData<AppUpdateProgressViewState> = progressData
}
