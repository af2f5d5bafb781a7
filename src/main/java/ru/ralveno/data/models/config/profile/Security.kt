/*
 * Describes a titled security section from JSON with an optional settings action and an optional
 * switch block, each null when absent.
 */
package ru.ralveno.data.models.config.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Security(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("settingsAction")
	val settingsAction: SettingsAction? = null,

    @SerializedName("settingSwitch")
    val settingSwitch: SettingSwitch? = null
) : Parcelable
