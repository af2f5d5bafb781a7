/*
 * Describes a titled list of profile action items plus an optional nested help block, bound by
 * Gson and passed around as a Parcelable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Actions(@SerializedName("title") val title: String? = null,
                   @SerializedName("items") val items: List<Item>? = null,
                   @SerializedName("actionsHelp") val actionsHelp: ActionsHelp? = null
) : Parcelable
