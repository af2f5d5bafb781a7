/*
 * Registers this device for native biometry. startRegistration creates a key pair and a random id,
 * then sends the public key with that id through otpRepository. On success it stores the id with
 * the returned ttl and publishes the response in registrationResponse for the dialog to observe.
 * cancelRegistration overwrites the stored id when registration is abandoned.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.verification.nativeBiometry

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.UUID
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.biometry.RegistrationNativeResult
import ru.ralveno.data.repositories.OtpRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.CryptoUtil
import ru.ralveno.utils.resumeSingleOnAuthError

class BiometryNativeViewModel(
    private val userRepository: UserRepository,
    private val otpRepository: OtpRepository,
    private val routing: Routing
) : BaseViewModel() {
    /**
     * Written only by onRegistrationSuccess; the fragment observes it through
     * getRegistrationResponse.
     */
    private val registrationResponse = MutableLiveData<RegistrationNativeResponse>()

    private fun requestRegistration(registrationResult: RegistrationNativeResult, otp: String?) =
        otpRepository.confirmBiometryRegistration(registrationResult, otp) as Single<RegistrationNativeResponse>

    private fun hideLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun onRegistrationSuccess(biometryId: String, biometryNativeResponse: RegistrationNativeResponse) {
        // The id is saved only after the server accepts the registration, together with the ttl
        // from its response.
        userRepository.saveBiometryId(biometryId, biometryNativeResponse.ttl)
        registrationResponse.value = biometryNativeResponse
    }

    private fun onRegistrationError(t: Throwable) {

    }

    fun getRegistrationResponse() = registrationResponse

    fun cancelRegistration() {
        userRepository.saveBiometryId("", "")
    }

    fun startRegistration() {
        val publicKey = CryptoUtil.generateKeyPair("nativeBiometry").public
        // NO_WRAP keeps the encoded key on one line, with no line breaks inside the string that is
        // sent.
        val publicKeyString = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
        val biometryId = UUID.randomUUID().toString()
        val registrationResult = RegistrationNativeResult(biometryId, publicKeyString)
        // The first attempt carries no otp. The retry lambda resends the same id and key with the
        // otp it receives, so the id saved later matches the one that was registered.
        this.requestRegistration(registrationResult, null)
            .resumeSingleOnAuthError(subscriptions, routing, { otp ->
                this.requestRegistration(registrationResult, otp)
            }, ::hideLoading, null)
            .subscribeLoadingSingleSource({ onRegistrationSuccess(biometryId, it) }, ::onRegistrationError)
    }
}
