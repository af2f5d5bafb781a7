/*
 * Request body that names the application to confirm under the JSON field applicationId.
 */
package ru.ralveno.data.models.card_order

import com.google.gson.annotations.SerializedName

data class ConfirmApplicationRequestModel(

    @SerializedName("applicationId")
    val applicationId: String
)
