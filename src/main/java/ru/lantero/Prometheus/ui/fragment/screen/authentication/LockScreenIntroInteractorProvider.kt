/*
 * Provides an IntroInteractor by resolving it from the Koin scope linked to the stored component,
 * handing over the qualifier and parameter definition, either of which may be null.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor

class LockScreenIntroInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Each call performs a fresh scope lookup.
     */
    override fun invoke(): IntroInteractor = callbacks
        .getKoinScope()
        .get(IntroInteractor::class, qualifier, function)
}
