/*
 * Holds a title and a list of Item entries, read under Security's settingSwitch key, and can be
 * parcelled.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingSwitch(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("items")
	val items: List<Item>? = null
) : Parcelable
