/*
 * Wraps one nullable, mutable service type string read from JSON key type.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceType(@SerializedName("type") var type: String?) : Parcelable
