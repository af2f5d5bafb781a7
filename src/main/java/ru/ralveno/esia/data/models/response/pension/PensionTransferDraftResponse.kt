/*
 * Holds a pension transfer draft parsed by Gson: the person's names, birth date and place, SNILS,
 * phone, passport, addresses, account number, and pfr code and name.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName
import ru.ralveno.esia.data.models.response.Address
import ru.ralveno.esia.data.models.response.BirthPlace
import ru.ralveno.esia.data.models.response.Passport

/**
 * Only middleName and snils are declared nullable. The JSON key addresses fills the property
 * address, a list that can hold several entries.
 */
data class PensionTransferDraftResponse(
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("middleName")
        val middleName: String?,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("birthDate")
        val birthDate: String,
        @SerializedName("snils")
        val snils: String?,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("passport")
        val passport: Passport,
        @SerializedName("birthPlace")
        val birthPlace: BirthPlace,
        @SerializedName("addresses")
        val address: List<Address>,
        @SerializedName("accountNumber")
        val accountNumber: String,
        @SerializedName("pfrCode")
        val pfrCode: String,
        @SerializedName("pfrName")
        val pfrName: String
)
