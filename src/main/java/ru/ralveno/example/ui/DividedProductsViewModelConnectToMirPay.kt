/*
 * Callback run after a Mir Pay connection step, which ignores its argument. It first ends the
 * loading state. Then it shows the info state if isSamsungPayAvailable returns false, the auth
 * dialog if a payment is in progress, and otherwise opens card payment.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.ui.base.mvvm.LoadingViewState

internal class DividedProductsViewModelConnectToMirPay(
    private val viewModel: DividedProductsViewModel,
    private val card: CardDbo2Model
) : (Any?) -> Unit {
    override fun invoke(
        result: Any?
    ) {
        viewModel.loadingState.value = LoadingViewState.Done

        when {
            !viewModel.mobilePaymentsRepository.isSamsungPayAvailable() -> {
                viewModel.tokenizeEvents.value = ShowMirPayInfo
            }
            viewModel.mobilePaymentsRepository.isPayInProgress() -> {
                viewModel.tokenizeEvents.value = ShowMirPayAuthDialog
            }
            else -> {
                // A card with no payment system returns here without opening payment.
                viewModel.openCardPayment(card.cardId, card.paymentSystem ?: return)
            }
        }
    }
}
