/*
 * Looks up the app's Routing in the Koin scope of the given ComponentCallbacks whenever it is
 * invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.ui.routing.Routing

class RoutingProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<Routing> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Routing {
        // Resolution waits until invoke is called, not when the provider is built.
        return callbacks.getKoinScope().get(Routing::class, qualifier, function)
    }
}
