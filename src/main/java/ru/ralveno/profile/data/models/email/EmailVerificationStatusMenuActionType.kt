/*
 * Names the two menu action kinds, matched to JSON by @SerializedName.
 */
package ru.ralveno.profile.data.models.email

import com.google.gson.annotations.SerializedName

enum class EmailVerificationStatusMenuActionType {
    @SerializedName("newEmail")
    NEW_EMAIL,
    @SerializedName("resend")
    RESEND;
}
