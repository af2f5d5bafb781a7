/*
 * Holds the text and benefit list for the reissue benefits screen. Gson fills it by the serialized
 * names, and Android can pass it as Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable, so callers must handle any key the JSON leaves out.
 */
@Parcelize
data class BenefitsDescription(
    @SerializedName("description")
    val description: String?,

    @SerializedName("footerInformation")
    val footerInformation: String?,

    @SerializedName("benefitsList")
    val benefitsList: List<ReissueBenefit>?
) : Parcelable, Serializable
