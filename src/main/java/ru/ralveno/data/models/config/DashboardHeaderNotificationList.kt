/*
 * Wraps an optional Gson-mapped list of dashboard header notifications so it can be passed as a
 * Parcelable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DashboardHeaderNotificationList(
    @SerializedName("list")
    val list: List<DashboardHeaderNotification>? = null
) : Parcelable
