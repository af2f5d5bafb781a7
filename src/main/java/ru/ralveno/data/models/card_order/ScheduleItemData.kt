/*
 * One weekday's schedule row, passed as Parcelable; the status color and dinner time may be null.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleItemData (
    val weekDayName: String,
    val workTime: String,
    val resStatusColor: Int?,
    val dinnerTime: String?
) : Parcelable
