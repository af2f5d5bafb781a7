/*
 * Declares a Parcelable response type that carries no fields.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SelfEmployedCancelReceiptResponse : Parcelable
