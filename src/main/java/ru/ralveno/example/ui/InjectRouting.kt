/*
 * Resolves Routing from the callbacks component's Koin scope each time it is invoked, passing
 * qualifier and parameters; opt-in covers internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.ui.routing.Routing

class InjectRouting(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Routing {

    /**
     * A fresh Koin lookup is made on each call.
     */
    override fun invoke(): Routing {
        return callbacks.getKoinScope().get(Routing::class, qualifier, parameters)
    }
}
