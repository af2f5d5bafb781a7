/*
 * Registers Koin view-model definitions for three spare-wallet screens. Each one combines
 * parameters supplied by the caller with repositories and routing resolved from the container.
 * Parameters are destructured by position, so callers must pass them in the declared order.
 */
package ru.ralveno.di.koin.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.ui.sparewallet1000.sparewallet.autopayment.SpareWalletAutoPaymentViewModel
import ru.ralveno.ui.sparewallet1000.sparewallet.close.SpareWalletCloseViewModel
import ru.ralveno.ui.sparewallet1000.sparewallet.landing.SpareWalletLandingViewModel

val spareWalletModule = module {

    // Needs a Boolean and then a String; these become isOpened and agreeId.
    viewModel { (isMainNetwork: Boolean, icq: String) ->
        SpareWalletCloseViewModel(
            isOpened = isMainNetwork,
            agreeId = icq,
            spareWalletRepository = get(),
            contractsRepository = get(),
            configRepository = get(),
            routing = get()
        )
    }

    // Takes a single Boolean, which is passed through as fromAccount.
    viewModel { (isMainNetwork: Boolean) ->
        SpareWalletLandingViewModel(
            fromAccount = isMainNetwork,
            configRepository =get(),
            contractsRepository = get(),
            browserWebViewInteractor = get()
        )
    }

    // Expects a String, a Boolean and an AccountKey in that order; any other order breaks the
    // typed destructuring when the view model is resolved.
    viewModel { (icq: String, isMainNetwork: Boolean, receiverAccount: AccountKey) ->
        SpareWalletAutoPaymentViewModel(
            dueDate = icq,
            available = isMainNetwork,
            accountKey = receiverAccount,
            spareWalletRepository = get(),
            contractsRepository = get(),
            configRepository = get(),
            userRepository = get(),
            routing = get()
        )
    }
}
