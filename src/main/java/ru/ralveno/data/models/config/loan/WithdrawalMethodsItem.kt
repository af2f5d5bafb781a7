/*
 * Holds one withdrawal method entry with icon, header and text strings, bound by Gson through the
 * serialized keys and Parcelable for passing between components.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class WithdrawalMethodsItem(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("header")
    val header: String = "",
    @SerializedName("text")
    val text: String = "") : BaseModel() , Parcelable
