/*
 * Holds the body of a notification's native view as parsed by Gson. It carries the header, the
 * texts, an optional icon and buttons, and parameters with a relative URL. @Parcelize generates
 * its parcel code.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Only parameters has no default value, so code that builds one by hand must pass it, even if as
 * null.
 */
@Parcelize
data class MainContent(
    @SerializedName("headerColor")
    val headerColor: String = "",
    @SerializedName("buttons")
    val buttons: List<ButtonsItem>? = null,
    @SerializedName("headerText")
    val headerText: String = "",
    @SerializedName("icon")
    val icon: Icon? = null,
    @SerializedName("topText")
    val topText: String = "",
    @SerializedName("bottomText")
    val bottomText: String = "",
    @SerializedName("bigText")
    val bigText: String = "",
    @SerializedName("parameters")
    val parameters: NotificationParameters?,
) : BaseModel()
