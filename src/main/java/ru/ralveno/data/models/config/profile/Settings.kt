/*
 * Has the same shape as SettingSwitch: a nullable title plus a nullable list of Item entries, and
 * is parcelable.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Settings(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("items")
	val items: List<Item>? = null
) : Parcelable
