/*
 * Pairs a name with a string value as one entry of an Item's parameters, and either may be null.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Parameter(

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("value")
	val value: String? = null
) : Parcelable
