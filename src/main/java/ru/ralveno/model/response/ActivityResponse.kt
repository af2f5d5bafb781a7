/*
 * Gson model of an activity response whose nested parts are left untyped.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

/**
 * notificationsCounter is read from JSON key title; the Any? fields hold whatever generic maps,
 * lists or primitives Gson builds.
 */
data class ActivityResponse(@SerializedName("title") val notificationsCounter: String = "",
                            @SerializedName("label") val label: String = "",
                            @SerializedName("data") val `data`: Any? = null,
                            @SerializedName("banners") val banners: Any? = null,
                            @SerializedName("buttons") val buttons: Any? = null)
