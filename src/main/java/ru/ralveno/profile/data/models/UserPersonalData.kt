/*
 * Holds a user's personal profile data, read by Gson from JSON keys that match each property's
 * SerializedName and made Parcelable so Android components can pass it along. Every property is
 * nullable, so a missing key simply leaves that value null.
 */
package ru.ralveno.profile.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize writes and reads the primary-constructor properties in declaration order, including
 * error, which has no SerializedName and defaults to null. confirmationEsiaAvailable is the only
 * var, so it can change after construction, and that change affects the data-class equals and
 * hashCode.
 */
@Parcelize
data class UserPersonalData(
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("birthPlace")
    val birthPlace: String?,
    @SerializedName("addresses")
    val addresses: List<Addresses>?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("passportChangeAvailable")
    val passportChangeAvailable: Boolean?,
    @SerializedName("documents")
    val documents: List<Document>?,
    @SerializedName("consentType")
    val consentType: String?,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("secondName")
    val secondName: String?,
    @SerializedName("confirmationEsiaAvailable")
    var confirmationEsiaAvailable: Boolean?,
    @SerializedName("addressLivingChangeAvailable")
    val addressLivingChangeAvailable: Boolean?,
    @SerializedName("addressRegistrationChangeAvailable")
    val addressRegistrationChangeAvailable: Boolean?,
    @SerializedName("phoneChangeAvailable")
    val phoneChangeAvailable: Boolean?,
    val error: Throwable? = null,
) : BaseModel(), Parcelable
