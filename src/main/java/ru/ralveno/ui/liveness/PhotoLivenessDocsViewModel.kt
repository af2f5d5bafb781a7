/*
 * Builds the result screen data after a liveness photo step and publishes it to observers through
 * a single LiveData. On creation it reads the photo screen texts, a web-view URL prefixed with the
 * config id, and the credit biometry attempt limit from the config repository.
 * submitLivenessResult adds a liveness flag to that URL and posts a SuccessPhoto. showSkipPhoto
 * posts a SkipPhoto with the user's phone number in its header, and observers tell the two apart
 * by type.
 */
package ru.ralveno.ui.liveness

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.models.config.loan.PhotoScreenModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PhotoLivenessDocsViewModel(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val creditBiometryConfig: BiometryConfigModel.BiometryConfigItemModel = configRepository.getBiometryConfig().credit

    private var photoScreen: PhotoScreenModel? = null
    /**
     * Typed Any so both result kinds share one stream; postValue may be called from any thread.
     */
    private val resultData = MutableLiveData<Any>()

    private var photoUrl = ""
    private var attemptsLeft = 0

    init {
        photoScreen = configRepository.getLoanApplicationConfig()?.photoScreen

        // If the web-view URL is absent, string concatenation yields "<id>/null" instead of
        // failing.
        photoUrl = (configRepository.getConfigId() + "/"
                + configRepository.getLoanApplicationConfig()?.webview?.photoEdit?.urlWebView)

        attemptsLeft = creditBiometryConfig.maxAttempts
    }

    fun submitLivenessResult(entityId: String, livenessFailed: Boolean) {
        attemptsLeft--

        val urlToSend = try {
            Uri.parse(photoUrl)
                .buildUpon()
                .appendQueryParameter("liveness", (!livenessFailed).toString())
                .build()
        } catch (n: NullPointerException) {
            // Fall back to appending the query parameter by hand
            "$photoUrl?liveness=${!livenessFailed}"
        }

        val result = SuccessPhoto(
            photoUrl = entityId,
            text = photoScreen?.goodQualityHeader,
            button = photoScreen?.finalButton,
            livenessFailed = livenessFailed,
            webViewUrl = urlToSend.toString()
        )

        resultData.postValue(result)
    }

    fun getResultData(): LiveData<Any> {
        return resultData
    }

    fun setPhotoUrl(url: String) {
        photoUrl = url
    }

    fun showSkipPhoto() {
        val phoneNumber = userRepository.getPhoneNumber() ?: ""
        val skipPhotoData = SkipPhoto(
            attentionTitle = photoScreen?.attentionHeader?.replace("[IO]", " $phoneNumber "),
            attentionInfo = photoScreen?.attentionInfoText,
            attentionButton = photoScreen?.attentionButton,
            finalButton = photoScreen?.finalButton
        )
        resultData.postValue(skipPhotoData)
    }
}
