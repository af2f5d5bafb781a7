/*
 * Pairs a nullable button title with a ButtonClickAdd, which, unlike the title, is declared
 * non-null.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenButtonAdd(
    @SerializedName("buttonTitle")
    val buttonTitle: String?,
    @SerializedName("buttonClick")
    val buttonClick: ButtonClickAdd
) : Parcelable, Serializable
