/*
 * Returns a MutualFundViewModel from the Koin scope tied to the callbacks component on every
 * invoke, passing qualifier and parameters unchanged; the opt-in is there because getKoinScope is
 * internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.investments.mutualfunds.ui.MutualFundViewModel

class InjectMutualFundViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MutualFundViewModel {

    /**
     * There is no caching here; each call asks Koin again.
     */
    override fun invoke(): MutualFundViewModel {
        return callbacks.getKoinScope().get(MutualFundViewModel::class, qualifier, parameters)
    }
}
