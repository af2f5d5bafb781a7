/*
 * Looks up a WebAuthnManager in the Koin scope of the given ComponentCallbacks whenever it is
 * invoked, for the native biometry verification path used by verifyNativeBiometry.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.utils.WebAuthnManager

class VerifyNativeBiometryWebAuthnProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<WebAuthnManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): WebAuthnManager {
        // This is the same type and lookup as the registration provider, so the qualifier given
        // here decides which manager this path uses.
        return callbacks.getKoinScope().get(WebAuthnManager::class, qualifier, function)
    }
}
