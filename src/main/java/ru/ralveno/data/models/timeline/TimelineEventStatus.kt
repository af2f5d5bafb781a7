/*
 * Event status, an id with an optional description, sent through a Parcel or Java serialization.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TimelineEventStatus(
        val description: String? ,
        val id: String
): Parcelable, Serializable
