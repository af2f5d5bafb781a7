/*
 * Resolves ContractInfoViewModel through Koin each time it is invoked. The fragment's Koin scope
 * is used to resolve it, and it is stored in the ViewModelStore of whatever owner the supplied
 * function returns. Because owner and extrasProducer are functions, they are read only at
 * invocation and not at construction. The qualifier and parameters go straight to Koin to pick and
 * feed the definition.
 */
package ru.ralveno.ui.detailed.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContractInfoViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContractInfoViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ContractInfoViewModel {
        // Calling owner() here, and not in the constructor, lets the store owner be chosen after
        // the fragment has attached.
        val viewModelStore = owner().viewModelStore
        // Custom extras win. Without an extrasProducer, the fragment's default creation extras are
        // used.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        return resolveViewModel(
            vmClass = ContractInfoViewModel::class,
            viewModelStore = viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
