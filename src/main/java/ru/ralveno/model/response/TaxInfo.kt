/*
 * Wraps the list read from the taxInfo key of a response.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class TaxInfo(
    @SerializedName("taxInfo") val taxInfo: List<TaxInfoResponse>
)
