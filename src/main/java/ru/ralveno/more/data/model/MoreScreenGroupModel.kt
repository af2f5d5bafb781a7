/*
 * One titled group of menu items, which Gson maps from the annotated JSON keys and which Android
 * can pass in bundles as a Parcelable.
 */
package ru.ralveno.more.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreScreenGroupModel(
    @SerializedName("groupType")
    val groupType: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("items")
    val items: List<MoreScreenItemModel>
) : Parcelable
