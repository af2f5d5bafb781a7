/*
 * Produces the ChatViewModel for a fragment through Koin. Each call reads the view model store
 * from the owner producer, picks creation extras and takes the fragment's Koin scope. It then
 * hands all of these, with the qualifier and parameters, to resolveViewModel.
 */
package ru.ralveno.ui.chat.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChatFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ChatViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChatViewModel {
        // The owner returned here decides which store keeps the instance, so repeated calls
        // against the same owner yield the same ChatViewModel rather than a new one.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's own extras when no producer is given or it yields nothing
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = ChatViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
