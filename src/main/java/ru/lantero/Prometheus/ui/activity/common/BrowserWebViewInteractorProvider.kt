/*
 * Adapts a Koin lookup of BrowserWebViewInteractor to Function0, so it can back a lazy or any
 * other () -> T consumer.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.interactors.BrowserWebViewInteractor

// Resolves BrowserWebViewInteractor from the Koin scope of the given component
class BrowserWebViewInteractorProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<BrowserWebViewInteractor> {
    /**
     * The opt-in is needed because getKoinScope carries Koin's internal-API marker. Whether
     * repeated calls return one instance depends on how the type is declared in the Koin modules.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): BrowserWebViewInteractor {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
