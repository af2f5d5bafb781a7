/*
 * A schedule's day list and date bounds kept as raw strings; day starts as days and can be
 * replaced.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.regular_payments

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleDefinition(
    val days: List<String>?,
    var notBefore: String?,
    var notAfter: String?
) : Parcelable {

    /**
     * Parcelize writes only constructor properties, so after unparceling, day resets to days.
     */
    var day: List<String>? = days
        private set

    fun setDays(days: List<String>?) {
        day = days
    }
}
