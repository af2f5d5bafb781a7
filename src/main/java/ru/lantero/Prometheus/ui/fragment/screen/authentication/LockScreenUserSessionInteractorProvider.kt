/*
 * Supplies a UserSessionInteractor by resolving it from the Koin scope of the held component,
 * using the given qualifier and parameter definition, each of which may be null.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.interactors.UserSessionInteractor

class LockScreenUserSessionInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * The lookup is repeated on each call, so no instance is kept here.
     */
    override fun invoke(): UserSessionInteractor = callbacks
        .getKoinScope()
        .get(UserSessionInteractor::class, qualifier, function)
}
