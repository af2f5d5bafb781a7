/*
 * Holds a person's application data: name parts, identity and contact strings, plus a nested
 * passport and registration address. Gson maps every property from a JSON key of the same name,
 * and the class is Parcelable and Serializable so it can move between Android components.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CultureCardApplicationModel(
    @SerializedName("integrationId")
    val integrationId: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("hasMiddleName")
    val hasMiddleName: Boolean,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("snils")
    val snils: String?,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("birthPlace")
    val birthPlace: String?,
    @SerializedName("citizenship")
    val citizenship: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("passport")
    val passport: PassportModel,
    @SerializedName("regAddress")
    val regAddress: Address
) : Parcelable, Serializable
