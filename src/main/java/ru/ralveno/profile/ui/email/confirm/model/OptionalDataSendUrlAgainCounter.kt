/*
 * Parcelable extra holding a string resource id and a starting counter value.
 */
package ru.ralveno.profile.ui.email.confirm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionalDataSendUrlAgainCounter(
    val htmlTextStringResId: Int,
    val startCounterValue: Int
) : Parcelable
