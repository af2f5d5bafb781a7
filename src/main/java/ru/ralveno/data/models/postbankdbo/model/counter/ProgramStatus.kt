/*
 * Describes a program status by id, title, icon and background colour, all kept as raw strings
 * exactly as Gson reads them.
 */
package ru.ralveno.data.models.postbankdbo.model.counter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so that OperationCounter, which holds one, can be written into a Parcel.
 */
@Parcelize
data class ProgramStatus(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
) : Parcelable
