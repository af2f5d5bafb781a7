/*
 * Resolves a WidgetRepository from the Koin scope linked to the stored Android component when
 * called, forwarding the optional qualifier and parameters as they are.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.WidgetRepository

class LockScreenWidgetRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Each call repeats the scope lookup, and nothing is cached.
     */
    override fun invoke(): WidgetRepository = callbacks
        .getKoinScope()
        .get(WidgetRepository::class, qualifier, function)
}
