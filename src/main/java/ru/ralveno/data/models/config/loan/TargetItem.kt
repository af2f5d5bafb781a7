/*
 * Holds a Gson-mapped target with a URL, a nullable list of action codes and a web-view flag;
 * Kotlin callers must pass actionCode, the only property without a default.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class TargetItem(

    @SerializedName("urlWebView")
    val urlWebView: String = "",

    @SerializedName("actionCode")
    val actionCode: List<String>?,

    @SerializedName("isWebView")
    val isWebView: Boolean = false
) : BaseModel(), Parcelable
