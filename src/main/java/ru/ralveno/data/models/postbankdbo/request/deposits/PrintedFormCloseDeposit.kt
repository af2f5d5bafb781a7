/*
 * Parcelable single-field payload whose idAgreement Gson writes under the JSON key idAgreement.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrintedFormCloseDeposit(
    @SerializedName("idAgreement") val idAgreement: String,
): Parcelable
