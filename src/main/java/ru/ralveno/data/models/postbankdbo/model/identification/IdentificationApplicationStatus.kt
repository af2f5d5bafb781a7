/*
 * Maps the two status strings Gson reads for an identification application to enum constants.
 */
package ru.ralveno.data.models.postbankdbo.model.identification

import com.google.gson.annotations.SerializedName

enum class IdentificationApplicationStatus {
    @SerializedName("SimplifiedIdentPvkInProgress")
    IN_PROGRESS,

    @SerializedName("SimplifiedIdentPvkError")
    ERROR,
}
