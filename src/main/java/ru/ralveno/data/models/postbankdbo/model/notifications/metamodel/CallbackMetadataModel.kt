/*
 * Holds the display data for one callback button: sort order, icon, colours for normal and active
 * states, label and the action it runs; Gson fills it from JSON, and it can be passed between
 * Android components as a Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field here is non-null, unlike ControlMetadataModel.
 */
@Parcelize
data class CallbackMetadataModel(
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @SerializedName("backgroundActiveColor")
    val backgroundActiveColor: String,
    @SerializedName("textColor")
    val textColor: String,
    @SerializedName("textActiveColor")
    val textActiveColor: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("action")
    val action: ActionMetadataModel,
) : Parcelable
