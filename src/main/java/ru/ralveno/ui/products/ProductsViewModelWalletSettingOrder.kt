/*
 * Orders wallet settings ascending by sortOrder using compareValues, which places a null sortOrder
 * first.
 */
package ru.ralveno.ui.products

import java.util.Comparator

import ru.ralveno.data.models.config.WalletSetting

internal class ProductsViewModelWalletSettingOrder : Comparator<WalletSetting> {
    public override fun compare(a: WalletSetting, b: WalletSetting): Int {
      return compareValues(a.sortOrder, b.sortOrder)
    }
}
