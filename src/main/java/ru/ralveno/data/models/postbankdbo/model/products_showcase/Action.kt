/*
 * Gson-mapped, parcelable action with a reference type, a web-view flag and parameters, each
 * nullable when absent from the JSON.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

/**
 * Parcelize writes only the constructor properties, and Serializable also allows Java
 * serialization of the same object.
 */
@Parcelize
data class Action(
    @SerializedName("type") val type: ReferenceType?,
    @SerializedName("navigationWebView") val navigationWebView: Boolean?,
    @SerializedName("parameters") val parameters: List<Parameter>?
): Parcelable, Serializable {}
