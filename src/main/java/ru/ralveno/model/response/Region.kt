/*
 * A region record made of two strings, oktmo and name, parsed by Gson.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * It must be parcelable because SelfEmployedActivity, which is itself parcelized, holds one.
 */
@Parcelize
data class Region (

	@SerializedName("oktmo") val oktmo : String,
	@SerializedName("name") val name : String
) : Parcelable, Serializable
