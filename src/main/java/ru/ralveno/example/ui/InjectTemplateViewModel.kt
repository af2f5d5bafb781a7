/*
 * Provides a TemplateViewModel by asking the Koin scope of the given component on each invoke,
 * forwarding the optional qualifier and parameters; the file opts into internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.templates.ui.TemplateViewModel

class InjectTemplateViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TemplateViewModel {

    /**
     * Koin's get throws when no matching definition exists.
     */
    override fun invoke(): TemplateViewModel {
        return callbacks.getKoinScope().get(TemplateViewModel::class, qualifier, parameters)
    }
}
