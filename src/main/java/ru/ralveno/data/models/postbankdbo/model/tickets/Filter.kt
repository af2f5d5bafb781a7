package ru.ralveno.data.models.postbankdbo.model.tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A filter of the tickets list: a category of events and the name of its group. */
@Parcelize
data class Filter(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("groupName")
    val groupName: String
) : Parcelable, Serializable
