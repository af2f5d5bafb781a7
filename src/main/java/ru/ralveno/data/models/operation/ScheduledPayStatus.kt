package ru.ralveno.data.models.operation

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Not a data class: equality is by identity, and status can change after construction.
 */
@Parcelize
class ScheduledPayStatus(
    val scheduledPayScenario: ScheduledPayScenario?,
    val templateId: String?
): Parcelable {

    // Not written to the parcel; starts as NONE after unparcelling
    @IgnoredOnParcel
    var status: Status? = Status.NONE

}
