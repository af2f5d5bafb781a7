/*
 * A code with its description; as a plain class, two instances with equal fields still compare
 * unequal.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class Code(@SerializedName("code") val code: String,
           @SerializedName("description") val description: String) : Parcelable, Serializable
