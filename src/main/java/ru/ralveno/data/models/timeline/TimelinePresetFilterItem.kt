/*
 * Parcelable holder for preset filter types, mapped by Gson from the JSON "list" key; an empty
 * list is the default.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TimelinePresetFilterItem(
    @SerializedName("list")
    val list: List<FilterType> = emptyList()
): Parcelable
