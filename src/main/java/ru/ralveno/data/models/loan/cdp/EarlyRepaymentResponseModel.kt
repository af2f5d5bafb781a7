/*
 * Declares an empty parcelable response type for early repayment, with no fields.
 */
package ru.ralveno.data.models.loan.cdp

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
class EarlyRepaymentResponseModel: Parcelable
