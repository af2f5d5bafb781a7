/*
 * Resolves a DividedProductsViewModel through Koin each time it is invoked. It reads the store
 * from the owner lambda, takes creation extras from the producer or the fragment's defaults, looks
 * up the fragment's Koin scope, and casts the result to VM. Because nothing is cached here, the
 * owner and extras lambdas run again on every call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.ralveno.example.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class DividedProductsFragmentViewModelProvider<VM : ViewModel>(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> VM {
    override fun invoke(): VM {
        val viewModelStore = storeOwner().viewModelStore
        // When no extras producer was given, the fragment's default creation extras are used.
        val instance = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        @Suppress("DEPRECATION") val scope = fragment.getKoinScope()

        @Suppress("UNCHECKED_CAST")
        return resolveViewModel(
            DividedProductsViewModel::class,
            viewModelStore,
            extras = instance,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        ) as VM
    }
}
