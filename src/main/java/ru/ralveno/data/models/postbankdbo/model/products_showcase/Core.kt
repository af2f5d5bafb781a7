/*
 * Carries a product's core card, its title, description, benefits and left and right blocks, as
 * read by Gson.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Gson fills benefitsFromCore from the JSON key benefits.
 */
@Parcelize
data class Core(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("benefits")
    val benefitsFromCore: List<BenefitsFromCore>,
    @SerializedName("leftBlock")
    val leftBlock: Block,
    @SerializedName("rightBlock")
    val rightBlock: Block
): Parcelable, Serializable
