/*
 * Holds a notification template that Gson reads from JSON: a version, two colour strings, a list
 * of step metadata and optional top and bottom controls, and it can be passed in Android bundles.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.ControlMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.StepMetadataModel

/**
 * Only id is mutable and it defaults to an empty string; the other properties are nullable.
 */
@Parcelize
data class NotificationsTemplateModel(
    @SerializedName("version")
    val version: String?,
    @SerializedName("colorPrimary")
    val colorPrimary: String?,
    @SerializedName("colorSecondary")
    val colorSecondary: String?,
    @SerializedName("steps")
    val steps: List<StepMetadataModel>?,
    @SerializedName("bottomControl")
    val bottomControl: ControlMetadataModel?,
	@SerializedName("topControl")
    val topControl: ControlMetadataModel?,
    var id: String? = "",
) : Parcelable
