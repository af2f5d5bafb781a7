/*
 * Turns a Koin lookup of WebAuthnManager into a Function0, so it can serve as a lazy initializer.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.utils.WebAuthnManager

// Resolves WebAuthnManager from the Koin scope of the given component
class WebAuthnManagerProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<WebAuthnManager> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): WebAuthnManager {
        // A null qualifier means the unqualified definition. Whether one shared instance comes
        // back depends on how the type is declared in the Koin modules.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
