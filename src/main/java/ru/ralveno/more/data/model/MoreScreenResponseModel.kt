/*
 * Root of the menu response; Gson reads the list of groups from the JSON key menuItems.
 */
package ru.ralveno.more.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreScreenResponseModel(
    @SerializedName("menuItems")
    val menuItems: List<MoreScreenGroupModel>
) : Parcelable
