/*
 * Chooses which update banner state to publish on viewData, based on the interactor's update,
 * download id and APK location. It also reacts to download status codes observed in init.
 * refreshBanner sets the state on demand, and handleEvent turns banner clicks into one of three
 * actions: an external link, a queued download or an install request. While the downloading banner
 * is shown, a coroutine polls download progress into progressLiveData at a fixed interval.
 */
package ru.ralveno.update_app.ui.banner

import android.app.DownloadManager
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.update_app.R
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.update_app.helper.DownloadManagerHelper
import ru.ralveno.update_app.ui.banner.mapper.UpdateAvailableBannerMapper
import ru.ralveno.update_app.ui.banner.mapper.UpdateDownloadedBannerMapper
import ru.ralveno.update_app.ui.model.AppUpdateEventType
import ru.ralveno.update_app.ui.screen.AppUpdateProgressViewState

/**
 * Interval in seconds between progress polls; startPingProgress turns it into a Duration, so 5
 * means one poll every 5 seconds.
 */
private const val PING_DELAY = 5

internal class AppUpdateBannerViewModel(
    private val interactor: AppUpdateInteractor,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val resourceRepository: ResourceRepository,
    private val availableBannerMapper: UpdateAvailableBannerMapper,
    private val downloadedBannerMapper: UpdateDownloadedBannerMapper,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val progressLiveData = MutableLiveData<AppUpdateProgressViewState>()
    /**
     * Current polling coroutine, if any; startPingProgress cancels it before storing a new one, so
     * repeated downloading states never stack loops.
     */
    private var pingJob: Job? = null

    init {
        // Only pending, successful and failed codes change the banner; other codes, such as
        // running or paused, are ignored.
        interactor.observeStatus()
            .subscribe { status ->
                when (status) {
                    DownloadManager.STATUS_PENDING -> showDownloading()
                    DownloadManager.STATUS_SUCCESSFUL -> showDownloadedBanner()
                    DownloadManager.STATUS_FAILED -> showAvailableBanner()
                }
            }
            .addToSubscription()
    }

    private val viewData = MutableLiveData<AppUpdateViewState>()

    fun getViewData(): LiveData<AppUpdateViewState> = viewData

    fun getProgressLiveData(): LiveData<AppUpdateProgressViewState> = progressLiveData

    /**
     * Decision order: no update cancels the download and publishes nothing; no download id shows
     * the available banner; an id without an APK URI shows downloading; otherwise the file name
     * decides.
     */
    fun refreshBanner() {
        if (!interactor.hasUpdate()) {
            interactor.cancelDownload()
            return
        }
        val downloadId = interactor.getDownloadId()
        if (downloadId == null) {
            showAvailableBanner()
            return
        }
        val apkUri = interactor.getApkUri()
        if (apkUri == null) {
            showDownloading()
            return
        }
        // toFile accepts only file-scheme URIs and throws for any other scheme.
        val file = apkUri.toFile()
        // The downloaded file is only usable if it belongs to the current update version
        if (file.name.contains(interactor.getVersion().toString())) {
            // For example, with version 42 a file named app-42.apk shows the downloaded banner,
            // while app-41.apk cancels the download and hides the fragment.
            showDownloadedBanner()
        } else {
            interactor.cancelDownload()
            viewData.value = HideFragment
        }
    }

    fun handleEvent(eventType: AppUpdateEventType) {
        when (eventType) {
            AppUpdateEventType.APP_AVAILABLE_UPDATE -> {

                // When the external link mode is on, a blank link is reported as an unknown URL
                // instead of being opened.
                if (interactor.isExternalLinkEnabled()) {
                    val externalLink = interactor.getExternalLink()
                    if (externalLink.isNotBlank()) {
                        viewData.value = OpenExternalLink(externalLink)
                    } else {
                        viewData.value = Error(resourceRepository.getString(R.string.app_update_error_unknown_url))
                    }
                } else {
                    // Any exception while fetching or parsing the link becomes null, so it ends in
                    // the same unknown-URL error.
                    val url = try {
                        Uri.parse(interactor.getDownloadLink())
                    } catch (e: Exception) {
                        null
                    }
                    if (url == null) {
                        viewData.value = Error(resourceRepository.getString(R.string.app_update_error_unknown_url))
                        return
                    }
                    val version = interactor.getVersion() ?: run {
                        viewData.value = Error(resourceRepository.getString(R.string.app_update_error_unknown_version))
                        return
                    }
                    // No view state is set here; the banner only changes later through the status
                    // subscription or refreshBanner.
                    downloadManagerHelper.enqueueDownload(url, version)
                }
            }
            AppUpdateEventType.APP_INSTALL_UPDATE -> {
                val id = interactor.getDownloadId()
                val path = interactor.getApkUri()
                // Install needs both the request id and the file URI; if either is missing, the
                // stored download is cancelled and nothing is shown.
                if (id != null && path != null) {
                    viewData.value = ShowInstallUpdate(
                        requestId = id,
                        fileUri = path
                    )
                } else {
                    interactor.cancelDownload()
                }
            }
            // The downloading banner's clicks are deliberately a no-op.
            AppUpdateEventType.APP_DOWNLOADING_UPDATE -> Unit
        }
    }

    private fun showAvailableBanner() {
        // Without an internal update model the previous view state stays unchanged.
        val model = interactor.getInternalUpdate() ?: return
        viewData.value = availableBannerMapper.map(model)
    }

    private fun showDownloading() {
        viewData.value = ShowData(
            title = resourceRepository.getString(R.string.app_update_desktop_downloaded_title),
            subtitle = resourceRepository.getString(R.string.app_update_desktop_downloading_subtitle),
            buttonName = "",
            eventType = AppUpdateEventType.APP_DOWNLOADING_UPDATE,
            backgroundImageUrl = interactor.getNotificationIcon()
        )
        startPingProgress()
    }

    private fun showDownloadedBanner() {
        val model = interactor.getInternalUpdate() ?: return
        viewData.value = downloadedBannerMapper.map(model)
    }

    private fun startPingProgress() {
        cancelPingProgress()
        // The coroutine starts on Default but switches straight to Main, so each progress read
        // runs on the main thread; delay suspends without blocking it, and cancelling the job ends
        // the loop.
        pingJob = viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                while (isActive) {
                    val progress = interactor.getDownloadProgress()
                    progressLiveData.postValue(AppUpdateProgressViewState(progress))
                    delay(PING_DELAY.seconds)
                }
            }
        }
    }

    private fun cancelPingProgress() {
        pingJob?.cancel()
        pingJob = null
    }
}
