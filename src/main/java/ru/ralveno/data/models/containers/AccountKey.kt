/*
 * Parcelable account key of contract id, card id and type; Gson reads each from the same-named
 * JSON key.
 */
package ru.ralveno.data.models.containers

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AccountKey (
		@SerializedName("contractId")
		val contractId: String,

		@SerializedName("cardId")
		val cardId: String,

		@SerializedName("type")
		val type: String
) : BaseModel()
