/*
 * Provides a FundraiseViewModel by resolving it from the Koin scope of the given component on each
 * invoke, with qualifier and parameters passed along; opt-in covers internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.fundraise.ui.FundraiseViewModel

class InjectFundraiseViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FundraiseViewModel {

    /**
     * A fresh lookup is made on each call, with no caching in this object.
     */
    override fun invoke(): FundraiseViewModel {
        return callbacks.getKoinScope().get(FundraiseViewModel::class, qualifier, parameters)
    }
}
