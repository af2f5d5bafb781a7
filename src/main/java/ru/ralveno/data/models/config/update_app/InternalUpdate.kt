/*
 * Groups the app-update config sections into one Gson-mapped object that Parcelize lets Android
 * pass in a Bundle or Intent; every section is nullable, since a key absent from the JSON stays
 * null.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName strings, misspellings included, must match the JSON keys exactly.
 */
@Parcelize
data class InternalUpdate(
	@SerializedName("google")
	val google: Google?,
	@SerializedName("hardUpdateAvailable")
	val hardUpdateAvailable: HardUpdateAvailable?,
	@SerializedName("hardUpdateDonwloaded")
	val hardUpdateDonwloaded: HardUpdateDonwloaded?,
	@SerializedName("hardUpdateDonwloading")
	val hardUpdateDonwloading: HardUpdateDonwloading?,
	@SerializedName("hardUpdateError")
	val hardUpdateError: HardUpdateError?,
	@SerializedName("huawei")
	val huawei: Huawei?,
	@SerializedName("mainMenuUpdateAvailable")
	val mainMenuUpdateAvailable: MainMenuUpdateAvailable?,
	@SerializedName("mainMenuUpdateDonwloaded")
	val mainMenuUpdateDonwloaded: MainMenuUpdateDonwloaded?,
) : Parcelable
