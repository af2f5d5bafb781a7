/*
 * Holds one ReferenceType that Gson reads from the JSON "type" field; Parcelize generates the
 * Parcelable code.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

@Parcelize
data class Action(
    @SerializedName("type")
    val type: ReferenceType
) : Parcelable
