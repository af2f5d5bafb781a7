/*
 * Describes one dashboard header notification that Gson parses from JSON. Every field is nullable
 * and defaults to null, so a missing key leaves its field null.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id holds a DashboardHeaderNotificationType, and order is a nullable Int, so callers must handle
 * null before they sort or branch on these fields.
 */
@Parcelize
data class DashboardHeaderNotification(
    @SerializedName("id") val id: DashboardHeaderNotificationType? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("promoText") val promoText: String? = null,
    @SerializedName("nameButton") val nameButton: String? = null,
    @SerializedName("action") val action: String? = null,
) : Parcelable
