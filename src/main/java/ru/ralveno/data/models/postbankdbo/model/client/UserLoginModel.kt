/*
 * Carries one nullable login read from JSON "login", Parcelable through Parcelize.
 */
package ru.ralveno.data.models.postbankdbo.model.client

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserLoginModel (

    @SerializedName("login")
    val login: String?

) : Parcelable
