/*
 * Callbacks a list row uses to report an item that was updated or opened.
 */
package ru.ralveno.example.currency_account.ui

import ru.ralveno.example.currency_account.ui.delegates.CurrencyAccountItemDelegate.CurrencyAccountItemModel

interface CurrencyAccountListener {
    fun onItemUpdated(item: CurrencyAccountItemModel)

    fun onItemOpened(item: CurrencyAccountItemModel)
}
