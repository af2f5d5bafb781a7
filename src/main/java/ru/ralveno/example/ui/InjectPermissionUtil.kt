/*
 * Supplies the IPermissionUtil bound in the component's Koin scope on each invoke, with qualifier
 * and parameters forwarded; getKoinScope is internal Koin API, hence the opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.utils.permission.IPermissionUtil

class InjectPermissionUtil(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IPermissionUtil {

    /**
     * The lookup is by the interface type, so Koin throws if nothing matches it.
     */
    override fun invoke(): IPermissionUtil {
        return callbacks.getKoinScope().get(IPermissionUtil::class, qualifier, parameters)
    }
}
