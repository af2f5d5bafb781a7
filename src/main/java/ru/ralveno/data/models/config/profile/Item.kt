/*
 * Holds one configurable profile entry that Gson reads from JSON, carrying display text, an icon
 * name, two flags and named parameters, and is parcelable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The actionType property reads the JSON key actionTypeMB, and keys missing from the JSON leave
 * their fields null.
 */
@Parcelize
data class Item(

	@SerializedName("enabled")
	val enabled: Boolean? = null,

    @SerializedName("pointEnabled")
    val pointEnabled: Boolean? = null,

    @SerializedName("iconName")
	val iconName: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("subtitle")
	val subtitle: String? = null,

	@SerializedName("actionTypeMB")
	val actionType: String? = null,

	@SerializedName("parameters")
	val parameters: List<Parameter>? = null
) : Parcelable
