/*
 * Resolves a TicketInfoViewModel from the Koin scope tied to the callbacks component on every
 * invoke, forwarding qualifier and parameters; the opt-in permits getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.ticketinfo.ui.TicketInfoViewModel

class InjectTicketInfoViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TicketInfoViewModel {

    /**
     * Koin throws if no definition matches the class and qualifier.
     */
    override fun invoke(): TicketInfoViewModel {
        return callbacks.getKoinScope().get(TicketInfoViewModel::class, qualifier, parameters)
    }
}
