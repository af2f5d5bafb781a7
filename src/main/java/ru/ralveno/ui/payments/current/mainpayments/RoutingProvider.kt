/*
 * Fetches a Routing instance from the Koin scope of the given component callbacks on every invoke,
 * passing the optional qualifier and parameter function straight through to Koin.
 */
package ru.ralveno.ui.payments.current.mainpayments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.ui.routing.Routing

internal class RoutingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> Routing {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Routing =
        callbacks.getKoinScope().get(clazz = Routing::class, qualifier = qualifier, parameters = function)
}
