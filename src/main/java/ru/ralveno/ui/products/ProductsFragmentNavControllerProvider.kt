/*
 * Supplies a NavController from the given component's Koin scope, using the stored qualifier and
 * parameter definition. The lookup happens only when invoke is called.
 */
package ru.ralveno.ui.products

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.navcontroller.NavController

internal class ProductsFragmentNavControllerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<NavController> {
    /**
     * Each call resolves again from the scope, and nothing is cached in this class.
     */
    @OptIn(KoinInternalApi::class)
    public override fun invoke(): NavController = callbacks.getKoinScope().get<NavController>(qualifier,
        function)
}
