/*
 * Supplies a ChatRepository on demand by asking the Koin scope attached to the stored component,
 * using the nullable qualifier and parameters exactly as given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.ChatRepository

class LockScreenChatRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Runs the lookup on every invocation rather than holding the result.
     */
    override fun invoke(): ChatRepository = callbacks
        .getKoinScope()
        .get(ChatRepository::class, qualifier, function)
}
