/*
 * Holds a credit detail screen's type, optional descriptions and textOperDayDescription with its
 * flag.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditDetailScreen(
    val type: String,
    val ePDescription: String?,
    val masterAccountDescription: String?,
    val textOperDayactiveForMb: Boolean,
    val textOperDayDescription: String,
) : Parcelable
