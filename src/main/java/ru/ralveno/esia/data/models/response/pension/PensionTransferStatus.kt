/*
 * Lists the states of a pension transfer request. Gson reads each state from the lowercase string
 * in its SerializedName, and a string that matches none of them reads as null.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

enum class PensionTransferStatus {
    @SerializedName("not_found")
    NOT_FOUND,
    @SerializedName("created")
    CREATED,
    @SerializedName("declined")
    DECLINED,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("acceptance_required")
    ACCEPTANCE_REQUIRED,
    @SerializedName("error")
    ERROR,
    @SerializedName("error_blocked")
    ERROR_BLOCKED,
    @SerializedName("error_user_data")
    ERROR_USER_DATA,
    @SerializedName("error_existing_app")
    ERROR_EXISTING_APP,
    /**
     * NEW is written as newest in the JSON, not new.
     */
    @SerializedName("newest")
    NEW,
    @SerializedName("confirmation_required")
    CONFIRMATION_REQUIRED
}
