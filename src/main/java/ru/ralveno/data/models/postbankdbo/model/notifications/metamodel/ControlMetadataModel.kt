/*
 * Describes a control's label, colours and optional action, filled by Gson from JSON and passed as
 * a Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ControlMetadataModel(

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("textColor")
    val textColor: String?,

    @SerializedName("action")
    val action: ActionMetadataModel? = null,

    @SerializedName("color")
    val color: String?,

) : Parcelable
