/*
 * Holds an invoice count summary with a total count, a sum, the items and per-category counts,
 * each nullable and named by its Gson key.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import com.google.gson.annotations.SerializedName

data class InvoicesCountDetailed(
        @SerializedName("count") val count: Int? = null,
        @SerializedName("sum") val sum: Double? = null,
        @SerializedName("items") val items: List<InvoicesCountItem>? = null,
        @SerializedName("categoryCount") val categoryCount: List<CategoryCount>? = null
)
