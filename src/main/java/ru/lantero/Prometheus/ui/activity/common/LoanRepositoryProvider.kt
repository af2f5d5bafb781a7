/*
 * Makes a Koin lookup of LoanRepository usable as a Function0, for example as a lazy initializer.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.repositories.LoanRepository

// Resolves LoanRepository from the Koin scope of the given component
class LoanRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : Function0<LoanRepository> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): LoanRepository {
        // Resolves again on every call from the component's scope, or the root scope if it has
        // none, with the stored qualifier and parameters.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
