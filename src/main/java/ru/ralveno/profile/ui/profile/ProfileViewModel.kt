/*
 * Drives the profile screen: on creation it shows a shimmer, then starts separate Rx subscriptions
 * for the avatar, the three tab lists and the banner carousel. Each result is posted as a
 * ProfileViewState to one LiveData that the view observes. Tab contents live in three lists owned
 * here, which are refilled on every load and re-emitted for whichever tab is current, so switching
 * tabs needs no reload. Changing the avatar runs as a chain: the picked image is read,
 * size-checked, re-encoded as a PNG data URI and uploaded, and on success the avatar is fetched
 * again from the server. Other methods turn taps into states for links, ratings, banners and
 * update status, or into log records.
 */
package ru.ralveno.profile.ui.profile

import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.profile.ProfilePhotoModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.profile.R
import ru.ralveno.profile.data.interactor.ProfileScreenInteractor
import ru.ralveno.profile.data.mapper.ProfileTabType
import ru.ralveno.profile.data.models.ClientDataModel
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.profile.ui.profile.adapter.viewholder.BannerCarouselItemAdapterType
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileErrorBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.UpdateStatus
import ru.ralveno.profile.ui.profile.menu.BannerItemType
import ru.ralveno.profile.ui.profile.menu.BannerStatus
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.StoriesBannerRouting
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

/**
 * Loading starts from init, so every dependency must be usable as soon as the constructor returns.
 */
class ProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository,
    private val requestFileUtil: IRequestFileUtil,
    private val userRepository: UserRepository,
    private val storiesInteractor: StoriesInteractor,
    private val bannerRoute: StoriesBannerRouting,
    private val settingsRepository: SettingsRepository,
    private val interactor: ProfileScreenInteractor,
    private val appUpdateInteractor: AppUpdateInteractor,
    private val appLogger: IAppLogger
) : BaseViewModel() {

    /**
     * One stream carries every screen state, so the order of assignments decides what an observer
     * sees last; an observer that is not active receives only the latest value.
     */
    private val viewState = MutableLiveData<ProfileViewState>()
    private val loadingState = MutableLiveData(false)

    /**
     * The emitted tab states receive these same list instances, and the lists are cleared and
     * refilled in place on each load.
     */
    private val generalItems = mutableListOf<AdapterType>()
    private val documentItems = mutableListOf<AdapterType>()
    private val settingsItems = mutableListOf<AdapterType>()

    /**
     * Remembers the selected tab so that a reload or an error re-shows that tab rather than
     * jumping back; it starts at GENERAL.
     */
    private var currentTab: ProfileTabType = ProfileTabType.GENERAL

    /**
     * Kotlin runs initializers in declaration order, so the LiveData fields and lists above
     * already exist when loadScreenData touches them.
     */
    init {
        loadScreenData()
    }

    /**
     * Only the tab load sends HideShimmer, so the shimmer stays until tab items or a tab error
     * arrive, whatever the avatar or banner loads do.
     */
    fun loadScreenData() {
        viewState.value = ProfileViewState.ShowShimmer
        loadAvatar()
        loadTabItems()
        loadBanners()
    }

    private fun loadTabItems() {
        interactor.observeProfileScreen()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The cast to the generic map is unchecked, so the key and value types are not
                    // verified at runtime.
                    applyTabItems(it as Map<ProfileTabType, List<AdapterType>>)
                },
                Consumer {
                    showTabLoadError(it)
                }
            ).let { addToSubscription(it) }
    }

    /**
     * Clearing first makes each emission replace the previous contents rather than append to them;
     * a tab whose key is absent stays empty.
     */
    private fun applyTabItems(items: Map<ProfileTabType, List<AdapterType>>) {
        generalItems.clear()
        documentItems.clear()
        settingsItems.clear()

        items[ProfileTabType.GENERAL]?.let(generalItems::addAll)
        items[ProfileTabType.DOCUMENTS]?.let(documentItems::addAll)
        items[ProfileTabType.SETTINGS]?.let(settingsItems::addAll)

        // HideShimmer is emitted before the tab state, so the tab state is the last value the
        // observer gets.
        viewState.value = ProfileViewState.HideShimmer
        when (currentTab) {
            ProfileTabType.GENERAL -> showGeneralTab()
            ProfileTabType.DOCUMENTS -> showDocumentsTab()
            ProfileTabType.SETTINGS -> showSettingsTab()
        }
    }

    /**
     * Every tab gets one error item with its own title resource and a shared second resource, so
     * each tab shows the failure whichever one is selected.
     */
    private fun showTabLoadError(error: Throwable) {
        generalItems.clear()
        documentItems.clear()
        settingsItems.clear()

        generalItems.add(ProfileErrorBannerViewHolder.ErrorItem(R.string.C, R.string.B))
        documentItems.add(ProfileErrorBannerViewHolder.ErrorItem(R.string.z, R.string.B))
        settingsItems.add(ProfileErrorBannerViewHolder.ErrorItem(R.string.A, R.string.B))

        viewState.value = ProfileViewState.HideShimmer
        when (currentTab) {
            ProfileTabType.GENERAL -> showGeneralTab()
            ProfileTabType.DOCUMENTS -> showDocumentsTab()
            ProfileTabType.SETTINGS -> showSettingsTab()
        }
    }

    /**
     * Builds the avatar text from the first character plus the character after the first digit.
     * For "79991234567" the first digit is at index 0, so the result is "79"; for "+79991234567"
     * it is at index 1, giving "+9". An empty string gives "", and a null number emits nothing.
     * postValue lets this run off the main thread.
     */
    fun loadClientData() {
        val phoneNumber = userRepository.getPhoneNumber()
        phoneNumber?.let { number ->
            val clientNumber =
                number.firstOrNull()?.toString().orEmpty() +
                        number.getOrNull(number.indexOfFirst { it.isDigit() } + 1)?.toString().orEmpty()
            val clientData = ClientDataModel(avatarUserName = clientNumber, firstAndLastUserName = number)
            viewState.postValue(ProfileViewState.ClientData(clientData))
        }
    }


    /**
     * Unlike the tab and avatar loads, no subscribeOn is set here, so the thread used depends on
     * getBanners. When the feature config is missing or disabled, no carousel state is emitted at
     * all.
     */
    private fun loadBanners() {
        storiesInteractor
            .getBanners(true, "banner_main_page_mb", "banner", "3000")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { banners ->
                    val feature = configRepository.getFeatureConfig()
                    val bannerNotificationConfig = feature?.bannerNotification
                    if (bannerNotificationConfig != null && bannerNotificationConfig.enabled) {
                        val bannerList = banners
                            .map {
                                // Mapped banners are cut to the configured maximum; for example
                                // five banners with maxValue 3 keep only the first three.
                                BannerCarouselItemAdapterType(
                                    title = it.title,
                                    message = it.message,
                                    backgroundUrl = it.backgroundUrl,
                                    notification = it.notification,
                                    selectedNotificationFormat = it.selectedNotificationFormat
                                )
                            }
                            .take(bannerNotificationConfig.maxValue)
                        // Both branches emit a carousel state, and the empty list is how the view
                        // is told to show no banners.
                        if (bannerList.isNotEmpty()) {
                            viewState.value = ProfileViewState.BannerCarousel(bannerList)
                        } else {
                            viewState.value = ProfileViewState.BannerCarousel(listOf())
                        }
                    }
                },
                Consumer {
                    // A failed banner load shows an empty carousel, just as when there are no
                    // banners.
                    viewState.value = ProfileViewState.BannerCarousel(listOf())
                }
            ).let { addToSubscription(it) }
    }

    /**
     * Routes the banner's notification and selected format, with null as the third element of the
     * triple.
     */
    fun openBanner(data: BannerCarouselItemAdapterType) {
        bannerRoute.showBanner(
            Triple(
                data.notification,
                data.selectedNotificationFormat, null
            )
        )
    }

    /**
     * Reports a CLOSE response for the banner, using the format's templateCode as the reference
     * value. Cached stories are cleared only after the server call succeeds; a failure is ignored
     * and the banner data is left as it was.
     */
    fun closeBanner(item: BannerCarouselItemAdapterType) {
        subscribeLoadingCompletableSource(
            storiesInteractor.sendStoryResponse(
                story = item.notification.notification,
                format = item.selectedNotificationFormat,
                responseType = ResponseType.CLOSE,
                notificationReferenceValue = item.selectedNotificationFormat.templateCode
            ),
            { onBannerClosed() },
            { ignoreError(it) }
        )
    }

    private fun onBannerClosed() {
        storiesInteractor.clearStories()
    }

    /**
     * Each show method records the tab and emits that tab's current list, so it can be called at
     * any time without loading.
     */
    fun showGeneralTab() {
        currentTab = ProfileTabType.GENERAL
        viewState.value = ProfileViewState.TabGeneral(generalItems)
    }

    fun showDocumentsTab() {
        currentTab = ProfileTabType.DOCUMENTS
        viewState.value = ProfileViewState.TabDocuments(documentItems)
    }

    fun showSettingsTab() {
        currentTab = ProfileTabType.SETTINGS
        viewState.value = ProfileViewState.TabSettings(settingsItems)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingState.value = true
        } else {
            loadingState.value = false
        }
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Logs the Cancel tap of the exit dialog, with the user name attached as extra data.
     */
    fun logCancelTap() {
        val model = UserLogMessageBuilder.buildLogUserTapButton(
            screenName = PROFILE_MB_EXIT_DIALOG_SCREEN_NAME_LOGS,
            button = "Cancel",
            extraData = userRepository.getUserName()
        )
        appLogger.log(model)
    }

    /**
     * Same record as logCancelTap, but for the OK button.
     */
    fun logOkTap() {
        val model = UserLogMessageBuilder.buildLogUserTapButton(
            screenName = PROFILE_MB_EXIT_DIALOG_SCREEN_NAME_LOGS,
            button = "OK",
            extraData = userRepository.getUserName()
        )
        appLogger.log(model)
    }

    /**
     * Logs the exit dialog being shown as a non-error event with error code 0 and the screen id
     * prefixed with "show".
     */
    fun logDialogShown() {
        val model = AppLogMessageBuilder(
            mScreenId = PROFILE_MB_EXIT_DIALOG_SCREEN_NAME_LOGS,
            mServiceId = null
        )
            .setNamePrefixScreenId("show")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(model)
    }

    /**
     * An empty link is ignored; any other link is appended directly to the config id with no
     * separator inserted.
     */
    fun openLink(link: String) {
        if (link.isEmpty()) return
        viewState.value = ProfileViewState.OpenWebView(
            configRepository.getConfigId() + link
        )
    }

    /**
     * Ratings of 3 or less, for example 2, open the feedback form and leave the update dialog not
     * hidden. Ratings above 3, for example 5, open the store and mark it hidden.
     */
    fun handleRating(rating: Int) {
        if (rating <= 3) {
            settingsRepository.setUpdateDialogHidden(false)
            viewState.value = ProfileViewState.OpenFeedbackForm(rating)
        } else {
            settingsRepository.setUpdateDialogHidden(true)
            viewState.value = ProfileViewState.OpenRuStore
        }
        // Always runs after either branch, so ShowRating overwrites the navigation state as the
        // latest value.
        publishRating()
    }

    /**
     * Sends the current location consent together with the constant 4, whatever the rating was.
     */
    private fun publishRating() {
        val mLocationConsent = settingsRepository.isLocationGranted()
        viewState.value = ProfileViewState.ShowRating(mLocationConsent, 4)
    }

    fun isFeatureAvailable(): Boolean {
        return userRepository.isFirstLogin()
    }

    /**
     * The picked URI goes into the read, validate and upload chain; denied permissions show a
     * message instead.
     */
    fun requestFile() {
        requestFileUtil.requestImage(
            requestResult = { handleRequestedFile(it) },
            permissionsDenied = { showFileRequestError() }
        )
    }

    /**
     * Exposes the state stream as read-only LiveData so only this class can emit.
     */
    fun getViewState() = viewState as LiveData<ProfileViewState>

    private fun handleRequestedFile(
        requestedUri: Uri
    ) {
        try {
            // Any failure while reading the photo ends here with a message.
            // Failures during encoding and upload are caught inside uploadPhoto.
            profileRepository.getProfilePhoto(requestedUri).validateAndMap()
        } catch (e: Exception) {
            viewState.value = ProfileViewState.ShowMessage(R.string.e, false)
        }
    }

    private fun showFileRequestError() {
        viewState.value = ProfileViewState.ShowMessage(R.string.i, false)
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    private fun ProfilePhotoModel.toImage():
            Bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)


    /**
     * The bitmap is re-encoded as PNG, and the Base64 text is wrapped as
     * "data:<type>;base64,<data>" using the model's media type, or "data:;base64," when the type
     * is null. It is sent as form part "multipartFile" with file name "avatar".
     */
    private fun ProfilePhotoModel.uploadPhoto() {
        try {
            val base64 = ImageUtils.toBase64(toImage(), Bitmap.CompressFormat.PNG, Base64.NO_WRAP)
            val body = RequestBody.create(
                type, "data:${type?.toString() ?: ""};base64,$base64"
            )
            val photo = MultipartBody.Part.createFormData(
                "multipartFile",
                "avatar",
                body
            )
            uploadProfilePhoto(true, photo)
        } catch (e: Exception) {
            viewState.value = ProfileViewState.ShowMessage(R.string.f, false)
        }
    }

    /**
     * Only sizes strictly below 1.0 are uploaded: 0.8 passes, while 1.0 or more shows the size
     * message.
     */
    private fun ProfilePhotoModel.validateAndMap() {
        if (this.size < 1.0f) {
            uploadPhoto()
        } else {
            viewState.value = ProfileViewState.ShowMessage(R.string.R, false)
        }
    }

    private fun uploadProfilePhoto(
        withZip: Boolean,
        photo: MultipartBody.Part
    ) {
        subscribeLoadingSingleSource(
            profileRepository.uploadProfilePhoto(withZip, photo),
            { onAvatarUploaded(it) },
            { onAvatarUploadError(it) }
        )
    }

    /**
     * On success the avatar is fetched again from the server instead of reusing the local bitmap.
     */
    private fun onAvatarUploaded(data: ResponseBody) {
        loadAvatar()
    }

    private fun onAvatarUploadError(error: Throwable) {
        viewState.value = ProfileViewState.ShowMessage(R.string.f, false)
    }

    /**
     * Success emits HideAvatar, and failure shows a message.
     */
    fun deleteAvatar() {
        subscribeLoadingSingleSource(
            profileRepository.getPfDetails(),
            { onAvatarDeleted(it) },
            { onAvatarDeleteError(it) }
        )
    }

    private fun onAvatarDeleted(data: ResponseBody) {
        viewState.value = ProfileViewState.HideAvatar
    }

    private fun onAvatarDeleteError(error: Throwable) {
        viewState.value = ProfileViewState.ShowMessage(R.string.c, false)
    }

    /**
     * Load failures are dropped, so whatever avatar is already shown stays.
     */
    private fun loadAvatar() {
        profileRepository.getPfData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { onAvatarLoaded(it) },
                Consumer { ignoreError(it) }
            ).let { addToSubscription(it) }
    }

    /**
     * The body is read as text, and everything up to the first comma, such as a
     * "data:image/png;base64," header, is stripped. Without a comma, indexOf gives -1, so the
     * whole text is decoded. OkHttp lets a body be read only once. Base64.decode throws on
     * malformed input.
     */
    private fun ResponseBody.decodeBitmap(): Bitmap? {
        val dataSource = string()
        val base = dataSource.substring(dataSource.indexOf(",") + 1)
        val bytes = Base64.decode(base, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun onAvatarLoaded(data: ResponseBody) {
        try {
            // requireNotNull turns an undecodable image into an exception, so a null bitmap never
            // reaches the view.
            viewState.value = ProfileViewState.ShowAvatar(requireNotNull(data.decodeBitmap()))
        } catch (e: Exception) {
            // An avatar that can't be decoded is simply not shown
        }
    }

    private fun ignoreError(error: Throwable) {
        // Errors here don't affect the screen
    }

    /**
     * The SNILS page opens only while the status is Pending, while the passport page opens for any
     * status. Other types, or a missing URL in the config, do nothing.
     */
    fun openBannerDetails(bannerItemType: BannerItemType, status: BannerStatus) {
        when (bannerItemType) {
            BannerItemType.SNILS -> {
                if (status is BannerStatus.Pending) {
                    val url = configRepository.getClientConfigProfile()?.profileScreen?.mbWebViewSnilsUrl
                    url?.let { viewState.value = ProfileViewState.OpenWebView(configRepository.getConfigId() + it) }
                }
            }
            BannerItemType.PASSPORT -> {
                val url = configRepository.getClientConfigProfile()?.profileScreen?.mbWebViewPassportUrl
                url?.let { viewState.value = ProfileViewState.OpenWebView(configRepository.getConfigId() + it) }
            }
            else -> {
            }
        }
    }

    /**
     * The check runs synchronously on the calling thread, so loading is switched on and off around
     * a single call. INSTALL is emitted when an update exists, and UPDATED otherwise.
     */
    fun checkAppUpdate() {
        loadingState.value = true
        if (appUpdateInteractor.hasUpdate()) {
            viewState.value = ProfileViewState.UpdateButtonStatus(UpdateStatus.INSTALL)
        } else {
            viewState.value = ProfileViewState.UpdateButtonStatus(UpdateStatus.UPDATED)
        }
        loadingState.value = false
    }

    companion object {
        /**
         * Shared screen id for the three exit-dialog logging methods.
         */
        private const val PROFILE_MB_EXIT_DIALOG_SCREEN_NAME_LOGS = "LoginByUserpass_ExitDialog"
    }
}
