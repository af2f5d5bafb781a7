/*
 * Pairs a category identifier with its invoice count, read from JSON by Gson and Serializable.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryCount (
    @SerializedName("count")
    val count: Int,

    @SerializedName("categoryId")
    val categoryId: String
): Serializable {
}
