/*
 * Checks the quality of a submitted photo through the application repository and posts one view
 * state for the screen: success with a web-view link, a bad photo that can be retried, a final bad
 * photo with no retry, an edit screen, or a skip notice. The constructor reads config once to set
 * the screen texts, the web-view base URL and the attempt budget. showEditPhoto swaps the texts
 * for the edit screen and turns off the no-retry cutoff for later failures. Every state goes out
 * through the single LiveData that getResult returns.
 */
package ru.ralveno.ui.liveness

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.models.config.loan.PhotoScreenModel
import ru.ralveno.data.models.photoQuality.PhotoQuality
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PhotoLivenessViewModel(private val configRepository: ConfigRepository,
                             private val applicationRepository: ApplicationRepository,
                             private val userRepository: UserRepository) : BaseViewModel() {

    private val creditConfig: BiometryConfigModel.BiometryConfigItemModel
    private var webViewBaseUrl: String
    /**
     * Starts at maxAttempts and drops by one on every check outcome, successes included, so it
     * counts checks made rather than only failures.
     */
    private var attemptsLeft: Int
    private val result = MutableLiveData<PhotoLivenessViewState>()
    private var photoScreen: PhotoScreenModel?
    private var isEditMode = false

    init {
        creditConfig = configRepository.getBiometryConfig().credit
        photoScreen = configRepository.getLoanApplicationConfig()?.photoScreen
        val configId = configRepository.getConfigId()
        val webViewConfig = configRepository.getLoanApplicationConfig()?.webview
        // Built from the config id, a slash, then the photo-edit web-view path.
        webViewBaseUrl = "$configId/${webViewConfig?.photoEdit?.urlWebView}"
        attemptsLeft = creditConfig.maxAttempts
    }

    fun checkPhoto(entityId: String, livenessFailed: Boolean) {
        subscribeLoadingSingleSource(
                applicationRepository.fetchEntityData(entityId),
                {
                    // MANY_FACES gets its own text; any other quality, and also a fetch error,
                    // shows the poor-quality header.
                    when (it) {
                        PhotoQuality.COMPLETED -> {
                            // A success also spends an attempt, so later bad checks reach the
                            // no-retry state sooner.
                            attemptsLeft--
                            val webViewUrl = try {
                                // The liveness parameter is the inverse of livenessFailed; if
                                // building the Uri throws NullPointerException, the query is
                                // concatenated by hand, with appId wrapped in double quotes.
                                Uri.parse(webViewBaseUrl).buildUpon()
                                        .appendQueryParameter("appId", entityId)
                                        .appendQueryParameter("liveness", (!livenessFailed).toString())
                                        .build()
                            } catch (e: NullPointerException) {
                                "$webViewBaseUrl?appId=\"$entityId\"&liveness=${!livenessFailed}"
                            }
                            // webViewUrl is either a Uri or a String, so toString covers both
                            // branches; entityId fills SuccessPhoto's photoUrl.
                            result.postValue(SuccessPhoto(entityId, photoScreen?.goodQualityHeader, photoScreen?.finalButton, livenessFailed, webViewUrl.toString()))
                        }
                        PhotoQuality.MANY_FACES -> {
                            showBadPhoto(livenessFailed, photoScreen?.manyFacesText)
                        }
                        else -> {
                            showBadPhoto(livenessFailed, photoScreen?.poorQualityHeader)
                        }
                    }
                },
                {
                    showBadPhoto(livenessFailed, photoScreen?.poorQualityHeader)
                }
        )
    }

    fun getResult(): LiveData<PhotoLivenessViewState> = result

    fun showEditPhoto() {
        isEditMode = true
        // The edit screen's texts replace photoScreen for good, so later bad-photo and skip states
        // also read them.
        photoScreen = configRepository.getLoanApplicationConfig()?.editPhotoScreen
        result.postValue(EditPhotoScreen(photoScreen?.header, photoScreen?.infoText, photoScreen?.infoTextMb, photoScreen?.button, null, photoScreen?.anotherPhotoWayHeader))
    }

    private fun showBadPhoto(livenessFailed: Boolean, poorQuality: String?) {
        // Pre-decrement: with maxAttempts 3, the first two failures give BadPhoto (2, then 1 left)
        // and the third gives BadPhotoNoRetry (0). In edit mode the counter still drops, but the
        // result is always BadPhoto.
        result.postValue(if (--attemptsLeft <= 0 && !isEditMode) BadPhotoNoRetry(photoScreen?.goodQualityHeader, photoScreen?.finalButton, livenessFailed)
        else
            BadPhoto(poorQuality, photoScreen?.poorQualityButton, photoScreen?.closeButton))
    }

    fun showSkipPhoto() {
        val phone = userRepository.getPhoneNumber() ?: ""
        result.postValue(
                SkipPhoto(
                        attentionTitle = photoScreen?.attentionHeader?.replace("[IO]", " $phone " ),
                        attentionInfo = photoScreen?.attentionInfoText,
                        attentionButton = photoScreen?.attentionButton,
                        finalButton = photoScreen?.finalButton))
    }
}
