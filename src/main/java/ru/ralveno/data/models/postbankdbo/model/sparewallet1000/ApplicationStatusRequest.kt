/*
 * Status request body. Both fields are nullable but default to the code CARD_RESERVE_1 and to
 * true.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class ApplicationStatusRequest(
    @SerializedName("code")
    val code: String? = "CARD_RESERVE_1",
    @SerializedName("isAddProduct")
    val isAddProduct: Boolean? = true
)
