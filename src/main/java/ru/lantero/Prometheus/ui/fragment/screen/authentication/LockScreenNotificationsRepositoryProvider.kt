/*
 * Fetches a NotificationsRepository lazily from the Koin scope belonging to the held component,
 * forwarding the optional qualifier and parameters without inspecting them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.NotificationsRepository

class LockScreenNotificationsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * The scope is obtained again on every call, so the provider keeps no reference to the
     * resolved repository.
     */
    override fun invoke(): NotificationsRepository = callbacks
        .getKoinScope()
        .get(NotificationsRepository::class, qualifier, function)
}
