/*
 * Presents a Koin lookup of StoriesInteractor as a Function0, suitable for lazy or any other () ->
 * T consumer.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.data.interactors.StoriesInteractor

// Resolves StoriesInteractor from the Koin scope of the given component
class StoriesInteractorProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<StoriesInteractor> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): StoriesInteractor {
        // Each call queries the component's Koin scope again with the stored qualifier and
        // parameters, and Koin throws if no definition matches.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
