package ru.ralveno.ui.payments.current.mainpayments

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

/**
 * Item selected listener for the SBP field
 *
 * Triggers operation start
 */
internal class SbpFieldItemSelected(receiver: PaymentsFragment): (ItemMenu) -> Unit by receiver::openOperation
