/*
 * Drives the photo-capture screen for a liveness check. The constructor reads biometry limits,
 * screen texts and a web-view URL from ConfigRepository. After that, each call to handleResult,
 * showEditPhoto or showSkipPhoto turns one event into a PhotoLivenessEbsViewState posted to
 * livedata. handleResult counts down attemptsLeft and picks a success, retry or final-failure
 * state. showEditPhoto sets editShown, which stops later failures from ending with no retry, and
 * compares attemptsLeft with maxAttempts to decide whether skipping is offered.
 */
package ru.ralveno.ui.photo_ebs

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.models.config.PhotoScreenModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PhotoLivenessEbsViewModel(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val liveData = MutableLiveData<PhotoLivenessEbsViewState>()
    /**
     * Set once showEditPhoto runs and never cleared; while it is true, postBadPhoto never picks
     * the no-retry state.
     */
    private var editShown = false
    /**
     * Starts at maxAttempts and drops by one on every handleResult call, success included, and it
     * can go below zero.
     */
    private var attemptsLeft: Int
    private val biometryConfig: BiometryConfigModel.BiometryConfigItemModel
    private var photoScreen: PhotoScreenModel?
    private val webViewBaseUrl: String

    init {
        biometryConfig = configRepository.getBiometryConfig().androidMasterAccountEBS
        photoScreen = configRepository.getPhotoScreensConfig()?.photoScreens?.masterAccountEBS
        val id = configRepository.getConfigId()
        val editWebViewUrl = configRepository.getLoanApplicationConfig()?.webview?.photoEdit?.urlWebView
        // Joined as config id, a slash, then the edit URL; the query parameters are added later in
        // handleResult.
        webViewBaseUrl = "$id/$editWebViewUrl"
        attemptsLeft = biometryConfig.maxAttempts
    }

    private fun postBadPhoto(livenessFailed: Boolean, text: String?) {
        --attemptsLeft
        // Example with maxAttempts 3 and no edit screen shown: the third failure takes
        // attemptsLeft from 1 to 0, so isLastPhoto is true and BadPhotoNoRetry is posted, while
        // the first two failures post BadPhoto with the given text.
        val isLastPhoto = attemptsLeft <= 0 && !editShown
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, observers receive only the last one.
        liveData.postValue(
            if (isLastPhoto) {
                BadPhotoNoRetry(
                    photoScreen?.goodQualityHeader,
                    photoScreen?.finalButton,
                    livenessFailed
                )
            } else {
                BadPhoto(
                    text,
                    photoScreen?.poorQualityButton,
                    photoScreen?.closeButton
                )
            }
        )
    }

    /**
     * Maps a capture result to a state: "completed" gives SuccessPhoto, "manyFaces" gives a retry
     * with the many-faces text, and any other value gives a retry with the poor-quality header.
     */
    fun handleResult(entityId: String, livenessFailed: Boolean, result: String) {
        if (result == "completed") {
            // A success also uses up an attempt, which later lets showEditPhoto offer a skip.
            --attemptsLeft
            liveData.postValue(SuccessPhoto(
                photoScreen?.goodQualityHeader,
                photoScreen?.finalButtonMB,
                livenessFailed,
                try {
                    // appId carries entityId, and liveness is the inverse of livenessFailed, so a
                    // passed check sends liveness=true. If Uri building throws
                    // NullPointerException, the catch branch builds the same parameters with a
                    // string template instead.
                    Uri.parse(webViewBaseUrl)
                        .buildUpon()
                        .appendQueryParameter("appId", entityId)
                        .appendQueryParameter("liveness", (!livenessFailed).toString())
                        .build()
                } catch (e: NullPointerException) {
                    "$webViewBaseUrl?appId=\"$entityId\"&liveness=${!livenessFailed}"
                }.toString()
            ))
        } else if (result == "manyFaces") {
            postBadPhoto(livenessFailed, photoScreen?.manyFacesText)
        } else {
            postBadPhoto(livenessFailed, photoScreen?.poorQualityHeader)
        }
    }

    /**
     * Read-only view of liveData for observers; states are posted only from inside this class.
     */
    val livedata: LiveData<PhotoLivenessEbsViewState>
        get() = liveData

    /**
     * Skip is offered only when both config flags are set and at least one attempt was used: with
     * maxAttempts 3, attemptsLeft 3 gives false and 2 gives true.
     */
    fun showEditPhoto() {
        editShown = true
        // Re-reads the screen texts from the repository, and later bad, success and skip states
        // also use this new value.
        photoScreen = configRepository.getPhotoScreensConfig()?.photoScreens?.masterAccountEBS
        // Passes every field of photoScreen into a new PhotoScreenModel; when photoScreen is null,
        // all of them are null.
        liveData.postValue(
            EditPhotoScreen(
                PhotoScreenModel(
                    photoScreen?.cameraUnavailabilityHeaderOne,
                    photoScreen?.cameraUnavailabilityDescriptionOne,
                    photoScreen?.cameraUnavailabilityHeaderOneMB,
                    photoScreen?.cameraUnavailabilityDescriptionOneMB,
                    photoScreen?.cameraUnavailabilityHeaderTwo,
                    photoScreen?.cameraUnavailabilityDescriptionTwo,
                    photoScreen?.cameraUnavailabilityHeaderTwoMB,
                    photoScreen?.cameraUnavailabilityDescriptionTwoMB,
                    photoScreen?.header,
                    photoScreen?.infoText,
                    photoScreen?.infoTextMb,
                    photoScreen?.button,
                    photoScreen?.buttonMB,
                    photoScreen?.closeButton,
                    photoScreen?.closeButtonMB,
                    photoScreen?.attentionInfoText,
                    photoScreen?.attentionButton,
                    photoScreen?.attentionButtonMB,
                    photoScreen?.crossButtonPopUpText,
                    photoScreen?.crossButtonConfirmation,
                    photoScreen?.crossButtonConfirmationMB,
                    photoScreen?.crossButtonCancellation,
                    photoScreen?.crossButtonCancellationMB,
                    photoScreen?.poorQualityHeader,
                    photoScreen?.poorQualityButton,
                    photoScreen?.poorQualityButtonMB,
                    photoScreen?.endAttempsQualityHeader,
                    photoScreen?.finalButton,
                    photoScreen?.finalButtonMB,
                    photoScreen?.goodQualityHeader,
                    photoScreen?.spinner,
                    photoScreen?.manyFacesText,
                    photoScreen?.errorScreenButton,
                    photoScreen?.errorScreenButtonMB
                ),
                biometryConfig.skipAllowed && biometryConfig.skipAttempts &&
                        attemptsLeft < biometryConfig.maxAttempts
            )
        )
    }

    /**
     * Uses the MB variants of the attention and close button texts, together with the attention
     * info text.
     */
    fun showSkipPhoto() {
        liveData.postValue(
            SkipPhoto(
                photoScreen?.attentionInfoText,
                photoScreen?.attentionButtonMB,
                photoScreen?.closeButtonMB
            )
        )
    }
}
