package ru.lantero.Prometheus.ui.activity.common

import android.content.ComponentCallbacks

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

// Resolves IRequestFileUtil from the Koin scope of the given component
class RequestFileUtilProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier? = null,
        private val function: (() -> ParametersHolder)? = null
) : Function0<IRequestFileUtil> {
    /**
     * Resolves the file utility from the component's Koin scope on each call, with no caching
     * here.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): IRequestFileUtil {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
