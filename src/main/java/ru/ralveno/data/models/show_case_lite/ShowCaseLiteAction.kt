/*
 * Holds the action that a showcase item triggers: a reference type and its parameters, which Gson
 * reads from the JSON keys "type" and "parameters".
 */
package ru.ralveno.data.models.show_case_lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * Parcelize generates the Parcelable code, so ReferenceType and Parameter must themselves be
 * parcelable.
 */
@Parcelize
data class ShowCaseLiteAction(
    @SerializedName("type")
    val type: ReferenceType?,
    @SerializedName("parameters")
    val parameters: List<Parameter>
) : Parcelable, Serializable
