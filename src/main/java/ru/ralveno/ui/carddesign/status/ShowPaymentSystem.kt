package ru.ralveno.ui.carddesign.status

/**
 * The card's payment system name, lower-cased ("visa", "mastercard", "mir"...).
 */
class ShowPaymentSystem(val paymentSystem: String) : CardDesignStatusViewState()
