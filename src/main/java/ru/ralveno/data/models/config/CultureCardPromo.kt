/*
 * Holds the culture card promo texts, image name, link and benefits, each mapped by Gson from its
 * JSON key.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit

/**
 * Java serialization of this object also writes the benefits list, so each Benefit must be
 * serializable at runtime.
 */
data class CultureCardPromo(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("backgroundImageName")
    val backgroundImageName: String,
    @SerializedName("benefits")
    val benefits: List<Benefit>,
    @SerializedName("linkName")
    val linkName: String,
    @SerializedName("linkValue")
    val linkValue: String,
    @SerializedName("buttonName")
    val buttonName: String,
) : Serializable
