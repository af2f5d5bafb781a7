/*
 * Gson-mapped block whose JSON key nonTokenizedCards fills the differently named property
 * nonTokenizeCardsSettings.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class Features(

	@field:SerializedName("nonTokenizedCards")
	val nonTokenizeCardsSettings: NonTokenizeCardsSettings
)
