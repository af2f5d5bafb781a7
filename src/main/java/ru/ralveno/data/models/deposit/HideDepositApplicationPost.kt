/*
 * Request body carrying one application id, serialized by Gson as applicationId.
 */
package ru.ralveno.data.models.deposit

import com.google.gson.annotations.SerializedName

data class HideDepositApplicationPost(
        @SerializedName("applicationId")
        val applicationId: String
)
