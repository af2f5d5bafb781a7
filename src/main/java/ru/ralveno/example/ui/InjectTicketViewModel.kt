/*
 * Supplies a TicketViewModel from the component's Koin scope each time it is called, with the
 * optional qualifier and parameters forwarded; opt-in allows internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.ticket.ui.TicketViewModel

class InjectTicketViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TicketViewModel {

    /**
     * Each call makes a new lookup, with nothing cached.
     */
    override fun invoke(): TicketViewModel {
        return callbacks.getKoinScope().get(TicketViewModel::class, qualifier, parameters)
    }
}
