/*
 * Describes one button by its type, display name and whether it is the main action.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable and Serializable, so a button can be passed between Android components.
 */
@Parcelize
data class Button(@SerializedName("type") val type: String,
                  @SerializedName("buttonName") val buttonName: String,
                  @SerializedName("mainAction") val mainAction: Boolean) : Parcelable, Serializable
