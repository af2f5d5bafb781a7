/*
 * Carries a title and a list of description lines, read by Gson and passable as a Parcelable.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditHolidaysMobText(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: List<String>
) : Parcelable
