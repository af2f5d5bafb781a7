/*
 * Same shape as Title but with non-null order and title, both parcelable and Java-serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleAdd(
    @SerializedName("order")
    val order: Int,
    @SerializedName("title")
    val title: String
) : Parcelable, Serializable
