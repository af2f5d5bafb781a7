/*
 * Pairs each settings outcome, failure or success, with the icon and title resources that the
 * status dialog shows.
 */
package ru.ralveno.ui.products.total_balance.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ralveno.products.R

internal enum class TotalBalanceSettingsStatus(@DrawableRes val icon: Int, @StringRes val title: Int) {
    FAIL(R.drawable.N2, R.string.E7),
    SUCCESS(R.drawable.T2, R.string.F7);
}
