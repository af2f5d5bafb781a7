/*
 * Fetches Routing from the Koin scope of the given component when invoked. The optional qualifier
 * picks a named definition, and parameters are passed to its factory.
 */
package ru.ralveno.ui.detailed.info

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.ui.routing.Routing

class RoutingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Routing {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Routing {
        // The scope is resolved on each call, not cached by this class.
        val scope = callbacks.getKoinScope()

        return scope.get(
            clazz = Routing::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
