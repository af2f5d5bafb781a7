/*
 * Acts as a provider of OfznPortfolioViewModel, asking the component's Koin scope for that class
 * on each invoke with the stored qualifier and parameters; the file opts in to call internal
 * getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.investments.ofznportfolio.ui.OfznPortfolioViewModel

class InjectOfznPortfolioViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> OfznPortfolioViewModel {

    /**
     * Koin's get throws if no definition matches the class and qualifier.
     */
    override fun invoke(): OfznPortfolioViewModel {
        return callbacks.getKoinScope().get(OfznPortfolioViewModel::class, qualifier, parameters)
    }
}
