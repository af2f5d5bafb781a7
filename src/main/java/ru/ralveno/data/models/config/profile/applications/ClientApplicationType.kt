/*
 * Client application types, which Gson maps from capitalised strings such as "AddressLiving" to
 * ADDRESS_LIVING.
 */
package ru.ralveno.data.models.config.profile.applications

import com.google.gson.annotations.SerializedName

/**
 * Matching is case-sensitive, so "passport" maps to no constant.
 */
enum class ClientApplicationType {
    @SerializedName("Passport")
    PASSPORT,
    @SerializedName("Snils")
    SNILS,
    @SerializedName("AddressLiving")
    ADDRESS_LIVING,
    @SerializedName("AddressRegistration")
    ADDRESS_REGISTRATION,
    @SerializedName("Phone")
    PHONE
}
