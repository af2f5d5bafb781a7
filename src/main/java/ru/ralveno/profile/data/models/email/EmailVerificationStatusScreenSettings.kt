/*
 * Holds the JSON-mapped content of a verification status screen: its label, text, image, button,
 * email, menu actions and screen type. Parcelable and Serializable wrapping let it travel in
 * Bundles.
 */
package ru.ralveno.profile.data.models.email

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class EmailVerificationStatusScreenSettings(
    @SerializedName("buttonName") val buttonName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("mainLabel") val mainLabel: String,
    @SerializedName("menuActions") val menuActions: List<EmailVerificationStatusMenuAction>?,
    @SerializedName("screenType") val screenType: EmailVerificationStatusScreenType?,
    @SerializedName("text") val text: String?
) : Parcelable, Serializable
