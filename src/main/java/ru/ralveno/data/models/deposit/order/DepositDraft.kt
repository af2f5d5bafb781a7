/*
 * Holds only a draft identifier, which Gson reads from the JSON "id" key.
 */
package ru.ralveno.data.models.deposit.order

import com.google.gson.annotations.SerializedName

data class DepositDraft(
    @SerializedName("id")
    val id: String,
)
