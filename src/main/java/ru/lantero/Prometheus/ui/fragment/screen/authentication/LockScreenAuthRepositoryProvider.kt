/*
 * Resolves an AuthRepository from the Koin scope of the given Android component when invoked,
 * forwarding the optional qualifier and parameter definition unchanged to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.AuthRepository

class LockScreenAuthRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Nothing is cached here: each call repeats the scope lookup.
     */
    override fun invoke(): AuthRepository = callbacks
        .getKoinScope()
        .get(AuthRepository::class, qualifier, function)
}
