/*
 * Models SBP last-payment rows as a sealed pair of shapes that share an id, title, caption and
 * logo source. Payment rows also carry the account and the SBP bank id.
 */
package ru.ralveno.ui.payments.current.mainpayments.models

import ru.ralveno.models.resource.ImageSource

sealed class SbpLastPaymentUiItem {
    abstract val id: String
    abstract val title: String
    abstract val caption: String
    abstract val logoSource: ImageSource

    data class Payment(
        override val id: String,
        override val title: String,
        override val caption: String,
        override val logoSource: ImageSource,
        val account: String,
        val spbBankId: String
    ) : SbpLastPaymentUiItem()

    /**
     * The id defaults to the title, so two History rows with the same title share an id unless one
     * is passed.
     */
    data class History(
        override val title: String,
        override val caption: String,
        override val logoSource: ImageSource,
        override val id: String = title
    ) : SbpLastPaymentUiItem()
}
