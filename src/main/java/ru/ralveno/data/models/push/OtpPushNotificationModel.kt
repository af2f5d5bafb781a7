/*
 * Wraps one PushNotificationModel under the JSON key "model" so it can be passed as a Parcelable
 * or as a Java Serializable.
 */
package ru.ralveno.data.models.push

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpPushNotificationModel(
    @SerializedName("model")
    val model: PushNotificationModel?
) : Parcelable, Serializable
