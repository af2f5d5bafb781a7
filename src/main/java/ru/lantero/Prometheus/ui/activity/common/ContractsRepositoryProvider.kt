/*
 * Exposes a Koin lookup of ContractsRepository as a Function0, for use with lazy or other () -> T
 * consumers.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.repositories.ContractsRepository

// Resolves ContractsRepository from the Koin scope of the given component
class ContractsRepositoryProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<ContractsRepository> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ContractsRepository {
        // A null qualifier selects the unqualified definition. The parameters lambda, when given,
        // is called by Koin during resolution, and Koin throws if nothing matches.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
