/*
 * Works as a provider of CyberCardStatusViewModel: each invoke asks the component's Koin scope for
 * that class, using the stored qualifier and parameters, and the file opts in to use internal
 * getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.example.applications.cybercardstatus.ui.CyberCardStatusViewModel

class InjectCyberCardStatusViewModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CyberCardStatusViewModel {

    /**
     * Nothing is cached here, so each call performs a fresh Koin lookup.
     */
    override fun invoke(): CyberCardStatusViewModel {
        return callbacks.getKoinScope().get(CyberCardStatusViewModel::class, qualifier, parameters)
    }
}
