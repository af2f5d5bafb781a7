package ru.ralveno.ui.payments.current.mainpayments

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ScannableItemMenu

/**
 * Scan click listener for the SBP field
 *
 * Triggers [scanPhoneNumber][PaymentsFragment.scanPhoneNumber]
 */
internal class SbpFieldScanClick(receiver: PaymentsFragment): (ScannableItemMenu) -> Unit by receiver::scanPhoneNumber
