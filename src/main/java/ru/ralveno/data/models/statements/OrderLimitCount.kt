/*
 * Single-field model for a daily limit count, which can be passed both as a Parcelable and through
 * Java serialization.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderLimitCount(
    @SerializedName("dayLimit") val dayLimit: Int
) : Parcelable, Serializable
