/*
 * Fetches StoriesBannerRouting from the Koin scope of the given component at invocation time. The
 * optional qualifier and parameters select and configure the definition.
 */
package ru.ralveno.ui.detailed.info

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.ui.routing.StoriesBannerRouting

class StoriesBannerRoutingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StoriesBannerRouting {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): StoriesBannerRouting {
        // The scope is fetched again on each invocation, so every call goes through Koin.
        val scope = callbacks.getKoinScope()

        return scope.get(
            clazz = StoriesBannerRouting::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
