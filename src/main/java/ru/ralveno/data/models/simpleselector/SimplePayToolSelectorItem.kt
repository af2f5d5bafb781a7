/*
 * Wraps one PaymentTool as a parcelable case of the sealed SimpleSelectorItem.
 */
package ru.ralveno.data.models.simpleselector

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool

@Parcelize
data class SimplePayToolSelectorItem(
    val paymentTool: PaymentTool
) : SimpleSelectorItem()
