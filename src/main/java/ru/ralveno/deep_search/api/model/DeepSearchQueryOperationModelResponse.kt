/*
 * Carries one operation from a deep search query response; Gson fills each field from the JSON key
 * named in its SerializedName, and the nested status and description types are also Parcelable, so
 * the whole object can be parceled.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * accountNo accepts any of three JSON keys; it alone is nullable here, staying null when none of
 * those keys appears.
 */
@Parcelize
data class DeepSearchQueryOperationModelResponse(
    @SerializedName("id") val id: String,
    @SerializedName("integrationId") val integrationId: String,
    @SerializedName("operationId") val operationId: String,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("operationDateTime") val operationDateTime: String,
    @SerializedName("operationType") val operationType: String,
    @SerializedName("imageName") val imageName: String,
    @SerializedName("mcc") val mcc: String,
    @SerializedName("status") val status: DeepSearchQueryOperationStatusModelResponse,
    @SerializedName("description") val description: DeepSearchQueryOperationDescriptionModelResponse,
    @SerializedName("category") val category: String,
    @SerializedName(value = "accountNo", alternate = ["cardNumber", "number"]) val accountNo: String?,
) : Parcelable
