/*
 * Combines a list of Activity entries with an optional Region from the same JSON response.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * region may be null, while activities is declared non-null.
 */
@Parcelize
data class SelfEmployedActivity (
	@SerializedName("activities") val activities : List<Activity>,
	@SerializedName("region") val region : Region?
) : Parcelable, Serializable
