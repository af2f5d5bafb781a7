/*
 * Gson-mapped entry holding a list of non-tokenized cards and a wallet, plus title, label and
 * button texts, each read from the same-named JSON key.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class AvailableAgreement(

	@field:SerializedName("cards")
	val cards: List<NonTokenizedCard>,

	@field:SerializedName("wallet")
	val wallet: String,

	@field:SerializedName("title")
	val title: String,

	@field:SerializedName("label")
	val label: String,

	@field:SerializedName("buttonName")
	val buttonName: String
)
