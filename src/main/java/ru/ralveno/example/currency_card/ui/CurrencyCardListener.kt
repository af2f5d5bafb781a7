/*
 * Callback the currency-card delegate uses to report item clicks.
 */
package ru.ralveno.example.currency_card.ui

import ru.ralveno.example.currency_card.ui.delegates.CurrencyCardDelegate

interface CurrencyCardListener {

    fun onItemClick(item: CurrencyCardDelegate.CurrencyCardItemModel)
}
