/*
 * Carries a user's avatar name and full name, declared non-null, though Gson does not enforce that
 * for missing keys.
 */
package ru.ralveno.profile.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientDataModel(
    @SerializedName("avatarUserName")
    val avatarUserName: String,

    @SerializedName("firstAndLastUserName")
    val firstAndLastUserName: String
) : Parcelable
