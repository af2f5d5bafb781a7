/*
 * Holds a notification header's text and styling, read from JSON by Gson through the
 * SerializedName keys, and Parcelable so it can be passed between Android components.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key textAlign fills textAlignType; fontStyle and dividerColor may be null.
 */
@Parcelize
data class HeaderMetadataModel(
    @SerializedName("text")
    val text: String,
    @SerializedName("textColor")
    val textColor: String,
    @SerializedName("fontStyle")
    val fontStyle: FontStyle?,
    @SerializedName("fontSize")
    val fontSize: Int,
    @SerializedName("hasDivider")
    val hasDivider: Boolean,
    @SerializedName("dividerColor")
    val dividerColor: String?,
    @SerializedName("textAlign")
    val textAlignType: AlignType
): Parcelable
