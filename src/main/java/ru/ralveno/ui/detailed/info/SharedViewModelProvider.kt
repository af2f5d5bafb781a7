/*
 * Resolves ContractInfoSharedViewModel through Koin into the ViewModelStore of the owner returned
 * by owner(). Any fragment passing the same owner, such as the host activity, gets the same
 * instance from that store. Creation extras come from extrasProducer when given, otherwise from
 * the owner if it is a ComponentActivity, otherwise from the fragment. The fragment's Koin scope
 * is always the one used to resolve the definition.
 */
package ru.ralveno.ui.detailed.info

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ContractInfoSharedViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ContractInfoSharedViewModel {
        val storeOwner = owner()
        val viewModelStore = storeOwner.viewModelStore

        // Example: with no producer and an activity as owner, the activity's default extras are
        // used. With a parent fragment as owner, the cast yields null and this fragment's extras
        // are used.
        val creationExtras = extrasProducer?.invoke()
            ?: ((storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras)

        val scope = fragment.getKoinScope()

        return resolveViewModel(
            vmClass = ContractInfoSharedViewModel::class,
            viewModelStore = viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
