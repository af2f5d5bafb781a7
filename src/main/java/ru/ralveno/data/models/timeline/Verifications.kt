/*
 * Gson-mapped Parcelable wrapper for VerifyMethodModel entries read from the
 * "requiredVerificationMethods" key; Parcelize generates its parcel code.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel

@Parcelize
class Verifications(
    @SerializedName("requiredVerificationMethods")
    val requiredVerificationMethods: List<VerifyMethodModel>
) : Parcelable
