/*
 * Resolves a LoanViewModel from the callbacks component's Koin scope each time it is called,
 * forwarding the optional qualifier and parameters; opt-in permits internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.loan.ui.LoanViewModel

class InjectLoanViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LoanViewModel {

    /**
     * Koin throws when no matching definition exists.
     */
    override fun invoke(): LoanViewModel {
        return callbacks.getKoinScope().get(LoanViewModel::class, qualifier, parameters)
    }
}
