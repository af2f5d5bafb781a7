/*
 * Holds a self-employed client's details as Gson reads them from JSON, each property taken from
 * the key in its SerializedName annotation, and can pass between Android components as a
 * Parcelable or through Java serialization.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Only secondName may be null; every other property is declared non-null.
 */
@Parcelize
data class SelfEmployedClientResponse(
    @SerializedName("account")
    val account: String,
    @SerializedName("agreeId")
    val agreeId: String,
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("docNumber")
    val docNumber: String,
    @SerializedName("docSeries")
    val docSeries: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("inn")
    val inn: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("secondName")
    val secondName: String?,
) : Parcelable, Serializable
