/*
 * Describes one notification step as read from JSON by Gson: an optional id, an integer sortOrder,
 * optional callback controls and optional main content, all Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StepMetadataModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("controls")
    val controls: List<CallbackMetadataModel>?,
    @SerializedName("mainContent")
    val mainContent: ContentMetadataModel?
): Parcelable
