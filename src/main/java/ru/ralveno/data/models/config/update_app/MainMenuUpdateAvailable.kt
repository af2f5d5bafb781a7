/*
 * Holds the button and label texts for a main-menu notice that an update is available.
 */
package ru.ralveno.data.models.config.update_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All-default parameters give a no-argument constructor, so Gson keeps the defaults for absent
 * keys.
 */
@Parcelize
data class MainMenuUpdateAvailable(
	@SerializedName("buttonName")
	val buttonName: String = "",
	@SerializedName("mainLabel")
	val mainLabel: String = "",
	@SerializedName("mainSubLabel")
	val mainSubLabel: String = ""
) : Parcelable
