/*
 * Parcelable contract for a payment with an optional template id and an active flag.
 */
package ru.ralveno.data.models.postbankdbo.model.payments

import android.os.Parcelable

interface Payment : Parcelable {
    val templateId: String?
    val isActive: Boolean
}
