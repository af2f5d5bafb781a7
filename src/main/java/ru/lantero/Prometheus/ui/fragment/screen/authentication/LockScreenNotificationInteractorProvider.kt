/*
 * Resolves a NotificationInteractor from the component's Koin scope each time it is called,
 * passing the nullable qualifier and parameter definition as received.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.interactors.NotificationInteractor

class LockScreenNotificationInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * This narrower return type is allowed as an override, so it still satisfies the declared
     * Function0<Any?> type.
     */
    override fun invoke(): NotificationInteractor = callbacks
        .getKoinScope()
        .get(NotificationInteractor::class, qualifier, function)
}
