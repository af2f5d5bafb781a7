/*
 * Resolves a PaymentsViewModel through Koin each time it is invoked. The store owner, creation
 * extras and parameters come from the supplied functions, and the Koin scope comes from the
 * fragment.
 */
package ru.ralveno.ui.payments.current.mainpayments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PaymentsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: () -> ViewModelStoreOwner,
    private val function1: (() -> CreationExtras)?,
    private val function2: (() -> ParametersHolder)?
) : () -> PaymentsViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PaymentsViewModel {
        // The store owner function runs on every invoke, not at construction.
        val viewModelStore = function().viewModelStore
        // Without an extras function, the fragment's default creation extras are used.
        val extras = function1?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // function2 is passed on without being invoked here.
        return resolveViewModel(
            PaymentsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = function2,
        )
    }
}
