/*
 * Holds two strings for Gson, with no defaults and no Parcelable support.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

data class PrizeDrawData(
	@SerializedName("iconChance")
	val iconChance: String,
	@SerializedName("url")
	val url: String
)
