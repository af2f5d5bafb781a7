/*
 * Holds one mutable status field, an EsiaAccountStatus, parsed by Gson.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

data class PensionTransferEsiaAccountStatusResponse(
        @SerializedName("status")
        var status: EsiaAccountStatus
)
