/*
 * Pairs a reference type with its parameters, filled by Gson from the JSON keys named in the
 * annotations.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * Parcelize generates the Parcelable code for both fields.
 */
@Parcelize
data class FrameDescriptionAction(
    @SerializedName("type") val type: ReferenceType,
    @SerializedName("parameters") val parameters: List<Parameter>,
):Parcelable
