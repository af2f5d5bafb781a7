/*
 * Looks up a DepositRepository through the Koin scope of the held ComponentCallbacks whenever
 * invoked, passing the optional qualifier and parameter definition straight through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.DepositRepository

class LockScreenDepositRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any?> {
    /**
     * Nothing is stored, so each call returns whatever the Koin definition yields.
     */
    override fun invoke(): DepositRepository = callbacks
        .getKoinScope()
        .get(DepositRepository::class, qualifier, function)
}
