/*
 * Wraps the routing's native biometry screens and turns their results into VerifyNativeResult or
 * RegistrationNativeResponse callbacks. On failure, both flows call the callback with null and
 * then the dismiss listener.
 */
package ru.ralveno.utils

import de.greenrobot.event.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.biometry.VerifyNativeResult
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

class WebAuthnManager : KoinComponent {

    private val userRepository: UserRepository by inject()

    fun verifyNative(
        code: String,
        data: String,
        routing: Routing,
        description: String?,
        dismissListener: () -> Unit,
        callback: (VerifyNativeResult?) -> Unit
    ) = routing.showNativeBiometryVerification(description = description, callback = { alias, boolean ->
        if (!boolean) {
            // A false result clears the stored biometry id with empty values and asks for an
            // application restart; the callback is not called on this path.
            userRepository.saveBiometryId("", "")
            EventBus.getDefault().post(ApplicationRestartRequiredEvent())
        } else if (alias != null) {
            val serialNumber = userRepository.getSerialNumber()
            // data is signed under the fixed name "nativeBiometry", then combined with the serial
            // number, alias and code.
            val signedData = userRepository.getSignedData(data, "nativeBiometry")
            // A null serial number, or success with a null alias, calls neither the callback nor
            // back().
            if (serialNumber != null) {
                callback(VerifyNativeResult(serialNumber, alias, signedData, code))
                // The screen is left only after the callback has received its result.
                routing.back()
            }
        }
    }, failureListener = {
        callback.invoke(null)
        dismissListener.invoke()
    })

    fun register(
        routing: Routing,
        dismissListener: () -> Unit,
        callback: (RegistrationNativeResponse?) -> Unit
    ) = routing.showNativeBiometryRegistration(failureListener = {
        callback.invoke(null)
        dismissListener.invoke()
    }, callback = {
        callback.invoke(it)
    })
}
