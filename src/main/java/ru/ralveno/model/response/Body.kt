/*
 * Single-string payload read from JSON key str; it is a plain class, so equality is by identity.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class Body(@SerializedName("str") val str: String) : Parcelable, Serializable
