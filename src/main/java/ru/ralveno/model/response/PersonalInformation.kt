/*
 * Holds four string fields that Gson fills from JSON keys of the same names.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalInformation(

    @SerializedName("inn")
    val inn : String,

    @SerializedName("phone")
    val phone : String,

    @SerializedName("account")
    val account : String,

    @SerializedName("agreeId")
    val agreeId : String,

    ) : Parcelable, Serializable
