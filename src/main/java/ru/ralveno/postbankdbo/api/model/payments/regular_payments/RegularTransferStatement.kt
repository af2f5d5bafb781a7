/*
 * Carries one regular-transfer statement with name, state and path, read by Gson under those keys
 * and parcelable through @Parcelize; absent keys keep the empty-string defaults.
 */
package ru.ralveno.postbankdbo.api.model.payments.regular_payments

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class RegularTransferStatement(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("state")
    val state: String = "",
    @SerializedName("path")
    val path: String = ""
) : BaseModel() {

    companion object {
        const val STATE_ACTIVE = "ACTIVE"
        const val STATE_CLOSED = "CLOSED"
    }
}
