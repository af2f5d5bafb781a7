/*
 * One-off error notifications for the payment detail screen, carried as a request error, raw text
 * or a string resource id.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail

import androidx.annotation.StringRes
import ru.ralveno.data.api.error.RequestError

sealed class PaymentDetailEvents {
  data class ShowErrorDialog(val error: RequestError?) : PaymentDetailEvents()
  data class ShowAgreementServicesError(val error: String) : PaymentDetailEvents()
  data class ShowErrorWithRes(@StringRes val errorTextId: Int) : PaymentDetailEvents()
  data class ShowErrorMessage(val errorMessage: String) : PaymentDetailEvents()
}
