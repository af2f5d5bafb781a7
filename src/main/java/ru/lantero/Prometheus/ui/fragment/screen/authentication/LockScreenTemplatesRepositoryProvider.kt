/*
 * Obtains a TemplatesRepository from the stored component's Koin scope whenever invoked, passing
 * its nullable qualifier and parameter definition directly to the resolution call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.TemplatesRepository

class LockScreenTemplatesRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * No result is held between calls, so each one asks the scope again.
     */
    override fun invoke(): TemplatesRepository = callbacks
        .getKoinScope()
        .get(TemplatesRepository::class, qualifier, function)
}
