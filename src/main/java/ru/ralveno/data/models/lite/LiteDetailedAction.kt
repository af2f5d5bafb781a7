/*
 * Describes a detailed action as a ReferenceType, its list of Parameter values, an optional button
 * caption and two optional flags, all read from JSON.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * The flags are nullable Booleans, so a missing navigationWebView or mainAction stays null rather
 * than false, and any default is left to the reader.
 */
@Parcelize
data class LiteDetailedAction(
    @SerializedName("type")
    val type: ReferenceType,
    @SerializedName("parameters")
    val parameters: List<Parameter>,
    @SerializedName("buttonName")
    val buttonName: String?,
    @SerializedName("navigationWebView")
    val navigationWebView: Boolean?,
    @SerializedName("mainAction")
    val mainAction: Boolean?
) : Parcelable
