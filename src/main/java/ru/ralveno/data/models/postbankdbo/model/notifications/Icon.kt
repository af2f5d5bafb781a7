/*
 * A parcelable content-type and content string pair, read by Gson from keys of the same names,
 * empty by default.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Icon(
    @SerializedName("contentType")
    val contentType: String = "",
    @SerializedName("content")
    val content: String = ""
) : Parcelable, BaseModel()
