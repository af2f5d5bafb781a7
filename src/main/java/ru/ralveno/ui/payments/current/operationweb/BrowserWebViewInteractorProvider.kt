/*
 * Looks up a BrowserWebViewInteractor in the Koin scope of the given ComponentCallbacks whenever
 * it is invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.interactors.BrowserWebViewInteractor

class BrowserWebViewInteractorProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<BrowserWebViewInteractor> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BrowserWebViewInteractor {
        // The stored qualifier and parameter definition go to Koin unchanged, so a null for either
        // falls back to Koin's unqualified, parameterless lookup.
        return callbacks.getKoinScope().get(BrowserWebViewInteractor::class, qualifier, function)
    }
}
