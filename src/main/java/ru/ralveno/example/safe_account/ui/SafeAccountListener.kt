/*
 * Callback invoked when a safe account row is tapped.
 */
package ru.ralveno.example.safe_account.ui

import ru.ralveno.example.safe_account.ui.delegates.SafeAccountItemDelegate

interface SafeAccountListener {
    fun onItemClicked(item: SafeAccountItemDelegate.SafeAccountItemModel)
}
