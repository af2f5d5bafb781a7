/*
 * Navigation event carrying a URL, a string-resource title and whether to close after redirecting.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import androidx.annotation.StringRes

sealed interface PayByCashRoutingState {
    data class ToUrl(
        val url: String,
        @StringRes val title: Int,
        val needCloseAfterRedirect: Boolean = false
    ) : PayByCashRoutingState
}
