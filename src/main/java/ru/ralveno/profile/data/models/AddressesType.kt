/*
 * Names the three address kinds, each matched by Gson to its JSON string.
 */
package ru.ralveno.profile.data.models

import com.google.gson.annotations.SerializedName

enum class AddressesType {
	@SerializedName("Registration")
	REGISTRATION,

	@SerializedName("Working")
	WORKING,

	@SerializedName("Living")
	LIVING
}
