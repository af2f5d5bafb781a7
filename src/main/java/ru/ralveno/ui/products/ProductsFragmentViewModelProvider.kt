/*
 * Resolves ProductsViewModel through Koin against a store that is supplied on demand. On invoke it
 * gets the store owner, takes creation extras from the optional supplier or else from the
 * fragment's defaults, and resolves in the fragment's Koin scope with the stored qualifier and
 * parameters.
 */
package ru.ralveno.ui.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ProductsFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: Function0<ViewModelStoreOwner>,
    private val function1: Function0<CreationExtras?>?,
    private val function2: ParametersDefinition?
) : Function0<ProductsViewModel> {
    @OptIn(KoinInternalApi::class)
    public override fun invoke(): ProductsViewModel {
      // The owner is asked for at call time rather than at construction, so its store is read only
      // when the view model is first needed.
      val storeProducer = function.invoke()
      return resolveViewModel(ProductsViewModel::class, storeProducer.viewModelStore,
          extras = function1?.invoke() ?: fragment.defaultViewModelCreationExtras,
          qualifier = qualifier, scope = fragment.getKoinScope(), parameters = function2)
    }
}
