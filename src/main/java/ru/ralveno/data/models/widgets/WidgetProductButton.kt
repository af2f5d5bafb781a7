/*
 * Gson-mapped widget button with a type, a title and an optional list of parameters.
 */
package ru.ralveno.data.models.widgets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

@Parcelize
data class WidgetProductButton(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("params")
    var params: List<Parameter>?
) : Parcelable, Serializable
