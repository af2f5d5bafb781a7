/*
 * One-off events the payment schedule screen handles: share a file URI, show a string-resource
 * error, toggle the refresh spinner, or show a text message.
 */
package ru.ralveno.ui.contract.loan.paymentschedule

import android.net.Uri
import androidx.annotation.StringRes

/**
 * Events ui side
 * **/
sealed class PaymentScheduleEvents {

    data class ShareUri(val uri: Uri) : PaymentScheduleEvents()

    data class ShowError(@StringRes val stringResId: Int) : PaymentScheduleEvents()

    data class ShowRefresh(val isRefreshing: Boolean) : PaymentScheduleEvents()

    data class ShowInaccessibilityMessage(val message: String) : PaymentScheduleEvents()
}
