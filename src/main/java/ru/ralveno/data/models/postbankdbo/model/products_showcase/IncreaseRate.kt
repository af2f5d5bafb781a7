/*
 * Pairs a title with a BenefitBlock for a showcase rate increase, as parsed by Gson from JSON.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Can be passed between components either as Parcelable or through Java serialization.
 */
@Parcelize
data class IncreaseRate(
        @SerializedName("title")
        val title: String,
        @SerializedName("benefitBlock")
        val benefitBlock: BenefitBlock
) : Parcelable, Serializable
