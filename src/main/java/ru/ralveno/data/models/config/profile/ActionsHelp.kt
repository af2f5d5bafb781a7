/*
 * Holds the help block nested in Actions: a title and its own item list, both nullable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionsHelp(@SerializedName("title") val title: String? = null,
                   @SerializedName("items") val items: List<Item>? = null
) : Parcelable
