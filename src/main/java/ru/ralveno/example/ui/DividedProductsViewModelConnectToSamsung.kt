/*
 * Callback that casts its result to SamsungPayStatus, so a result of any other type throws. A
 * ready status tokenizes the card; any other status posts an error dialog to viewDataLiveData.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.products.R

internal class DividedProductsViewModelConnectToSamsung(
    private val viewModel: DividedProductsViewModel,
    private val card: CardDbo2Model
) : (Any?) -> Unit {
    override fun invoke(
        result: Any?
    ) {
        when ((result as SamsungPayStatus).status) {
            SamsungPayState.SPAY_READY -> { viewModel.tokenizeCardFromList(card) }
            else -> viewModel.viewDataLiveData.postValue(ShowErrorDialog(R.string.samsung_pay_not_ready_error))
        }
    }
}
