/*
 * Describes a button by its title, click value and next card, which Gson reads as nullable
 * strings.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenButton(
    @SerializedName("buttonTitle")
    val buttonTitle: String?,
    @SerializedName("buttonClick")
    val buttonClick: String?,
    @SerializedName("nextCard")
    val nextCard: String?
) : Parcelable, Serializable
