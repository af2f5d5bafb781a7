/*
 * Carries a total invoice count and an optional per-category breakdown, defaulting to zero and
 * null.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InvoiceCount(
    @SerializedName("categoryCount")
    val categoryCount: List<CategoryCount>? = null,

    @SerializedName("count")
    val count: Int = 0
): Serializable {
}
