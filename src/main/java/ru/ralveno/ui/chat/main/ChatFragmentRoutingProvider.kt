/*
 * Looks up the Routing instance from the Koin scope of the given ComponentCallbacks on every call,
 * forwarding the optional qualifier and parameters, so routing can be obtained lazily.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ru.ralveno.ui.chat.main

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.ui.routing.Routing

class ChatFragmentRoutingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Routing> {

    override fun invoke(): Routing =
        callbacks.getKoinScope().get(Routing::class, qualifier, function)
}
