package ru.ralveno.ui.products

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.ui.routing.Routing

/**
 * Resolves Routing from the component's Koin scope, querying the scope again on every invoke.
 */
internal class ProductsFragmentRoutingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Routing> {
    @OptIn(KoinInternalApi::class)
    public override fun invoke(): Routing = callbacks.getKoinScope().get<Routing>(qualifier,
        function)
}
