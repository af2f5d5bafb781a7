/*
 * Agreement reply with an optional Screen and an agreement id. The id is empty unless one is
 * given.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class AgreementResponse(
    @SerializedName("screen")
    val screen: Screen? = null,
    @SerializedName("agreementId")
    val agreementId: String = ""
)
