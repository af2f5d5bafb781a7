/*
 * Orders items by WalletSetting sortOrder, casting both arguments; any other type throws
 * ClassCastException.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.config.WalletSetting

class DividedProductsViewModelWalletSettingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val left = (a as WalletSetting).sortOrder
        val right = (b as WalletSetting).sortOrder
        return compareValues(left, right)
    }
}
