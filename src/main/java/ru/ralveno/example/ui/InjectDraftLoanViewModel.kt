/*
 * Obtains a DraftLoanViewModel from the callbacks component's Koin scope whenever invoked,
 * forwarding qualifier and parameters; the opt-in allows the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.draft_loan.ui.DraftLoanViewModel

class InjectDraftLoanViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DraftLoanViewModel {

    /**
     * Koin's get fails with an exception if no definition matches the class and qualifier.
     */
    override fun invoke(): DraftLoanViewModel {
        return callbacks.getKoinScope().get(DraftLoanViewModel::class, qualifier, parameters)
    }
}
