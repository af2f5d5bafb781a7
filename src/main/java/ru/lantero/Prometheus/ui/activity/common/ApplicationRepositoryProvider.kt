/*
 * Wraps a Koin lookup as a Function0, so it can be passed wherever a () -> ApplicationRepository
 * is expected, such as lazy.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.repositories.ApplicationRepository

// Resolves ApplicationRepository from the Koin scope of the given component
class ApplicationRepositoryProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<ApplicationRepository> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ApplicationRepository {
        // Each call asks the scope again, using the component's own scope if it has one and the
        // root scope otherwise; Koin throws if no definition matches the qualifier.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
