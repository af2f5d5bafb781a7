/*
 * Names a verification method and flags whether it is primary; either field may be null.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMethod(
    @SerializedName("verifMethod")
    val verifMethod: String?,
    @SerializedName("primary")
    val primary: Boolean?
) : Parcelable, Serializable
