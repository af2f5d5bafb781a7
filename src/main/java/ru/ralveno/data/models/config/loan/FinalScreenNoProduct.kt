/*
 * Holds six immutable text fields that Gson fills through their serialized names, each defaulting
 * to an empty string. Unlike the neighbouring models, it has no constructor that reads a
 * JsonObject.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class FinalScreenNoProduct(
    @SerializedName("infoText") val infoText: String = "",
    @SerializedName("button") val button: String = "",
    @SerializedName("contactsText") val contactsText: String = "",
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("header") val header: String = "",
    @SerializedName("contactsLink") val contactsLink: String = ""
): BaseModel(), Parcelable
