/*
 * Describes a button action with reference type, parameters and label, mapped from JSON by Gson
 * and made Parcelable by Parcelize.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * mainAction is nullable, so an absent key yields null rather than false.
 */
@Parcelize
data class IZPAction(
    @SerializedName("type") val type: ReferenceType,
    @SerializedName("parameters") val parameters: List<Parameter>,
    @SerializedName("buttonName") val buttonName: String,
    @SerializedName("mainAction") val mainAction: Boolean?,
):Parcelable
