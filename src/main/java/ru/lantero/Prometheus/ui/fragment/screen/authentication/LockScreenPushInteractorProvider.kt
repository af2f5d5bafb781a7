/*
 * Returns a PushInteractor looked up in the Koin scope of the stored Android component, with the
 * qualifier and parameter definition forwarded unchanged and allowed to be null.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.interactors.PushInteractor

class LockScreenPushInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * The lookup happens on each call, and nothing is cached.
     */
    override fun invoke(): PushInteractor = callbacks
        .getKoinScope()
        .get(PushInteractor::class, qualifier, function)
}
