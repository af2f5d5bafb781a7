/*
 * Resolves an OfznViewModel from the Koin scope of the callbacks component whenever invoked,
 * forwarding qualifier and parameters; opt-in allows the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.investments.ofzn.ui.OfznViewModel

class InjectOfznViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> OfznViewModel {

    /**
     * Every call performs a new lookup; nothing is cached.
     */
    override fun invoke(): OfznViewModel {
        return callbacks.getKoinScope().get(OfznViewModel::class, qualifier, parameters)
    }
}
