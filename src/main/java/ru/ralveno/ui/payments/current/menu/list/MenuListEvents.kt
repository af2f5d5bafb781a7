/*
 * One-off events for the menu list screen: an alert built from string resource ids, a refresh
 * indicator toggle, and a log message tied to a user id.
 */
package ru.ralveno.ui.payments.current.menu.list

import androidx.annotation.StringRes

sealed class MenuListEvents {
    data class ShowAlertDialog(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int
    ) : MenuListEvents()

    data class ShowRefresh(
        val isRefreshing: Boolean
    ) : MenuListEvents()

    data class SendLogMessage(
        val params: LogMessageParams,
        val userId: String
    ) : MenuListEvents()
}
