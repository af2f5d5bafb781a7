/*
 * Request body with the JSON keys code and applicationId. Any argument left out at construction
 * takes the default shown.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class AgreementRequest(
    @SerializedName("code")
    val code: String = "CARD_RESERVE_1",
    @SerializedName("applicationId")
    val applicationId: String = ""
)
