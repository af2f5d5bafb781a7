/*
 * Titled group of rate benefits, with the JSON key benefits feeding benefitsFromRate.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Gson leaves this non-null list null when the key is absent.
 */
@Parcelize
data class BenefitBlock(
    @SerializedName("title") val title: String,
    @SerializedName("benefits") val benefitsFromRate: List<BenefitsFromRate>
) : Parcelable, Serializable
