/*
 * Gson fills a document's name and path from JSON; either may be null.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.annotations.SerializedName

data class DepositDocument(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("path")
    val path: String? = null,
)
