/*
 * Resolves a PushRepository on request from the Koin scope attached to the given component,
 * relaying the optional qualifier and parameter definition to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.PushRepository

class LockScreenPushRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Every invocation repeats the lookup instead of reusing an earlier result.
     */
    override fun invoke(): PushRepository = callbacks
        .getKoinScope()
        .get(PushRepository::class, qualifier, function)
}
