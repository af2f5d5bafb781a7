/*
 * Gson response with printed forms, a status and documents; only forms is declared non-null.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.card_order.PrintedDoc

data class PrintedDocResponse(
		@SerializedName("forms")	val forms		: List<PrintedDoc>,
		@SerializedName("status")	val status 		: Statuses?,
		@SerializedName("documents")val documents	: List<PrintedDoc>?
)
