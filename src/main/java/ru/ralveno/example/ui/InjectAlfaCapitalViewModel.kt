/*
 * Resolves an AlfaCapitalViewModel from the Koin scope of the given component each time it is
 * invoked, forwarding the optional qualifier and parameters; the opt-in is needed because
 * getKoinScope is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.investments.alfacapital.ui.AlfaCapitalViewModel

class InjectAlfaCapitalViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AlfaCapitalViewModel {

    /**
     * Koin's get throws when no definition matches.
     */
    override fun invoke(): AlfaCapitalViewModel {
        return callbacks.getKoinScope().get(AlfaCapitalViewModel::class, qualifier, parameters)
    }
}
