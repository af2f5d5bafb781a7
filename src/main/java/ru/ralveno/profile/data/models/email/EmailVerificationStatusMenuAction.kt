/*
 * Holds one menu entry read from JSON: an icon string, a label and an action type. @Parcelize and
 * Serializable let it pass through Android Bundles.
 */
package ru.ralveno.profile.data.models.email

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class EmailVerificationStatusMenuAction(
    @SerializedName("iconImage") val iconImage: String,
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: EmailVerificationStatusMenuActionType
) : Parcelable, Serializable
