/*
 * Gson-mapped texts for the remind and hide buttons and a label, each read from the same-named
 * JSON key.
 */
package ru.ralveno.data.models.non_tokenize

import com.google.gson.annotations.SerializedName

data class CommonParameters(

	@field:SerializedName("remindButton")
	val remindButton: String,

	@field:SerializedName("hideButton")
	val hideButton: String,

	@field:SerializedName("label")
	val label: String
)
