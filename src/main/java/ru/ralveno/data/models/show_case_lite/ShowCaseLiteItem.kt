/*
 * Models one showcase card as Gson reads it: a key, a title, benefit text, an image name and the
 * nested action the card triggers.
 */
package ru.ralveno.data.models.show_case_lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Because the action is nested, the whole card can pass between screens as one Parcelable or
 * Serializable value.
 */
@Parcelize
data class ShowCaseLiteItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("benefit")
    val benefit: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("action")
    val action: ShowCaseLiteAction
) : Parcelable, Serializable
