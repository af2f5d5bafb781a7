/*
 * Wraps the list found under the JSON key applications, parcelable for passing between Android
 * components.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.DebitCardApplication

/**
 * The list is nullable, so a missing key leaves null, not an empty list.
 */
@Parcelize
data class DebitApplicationsModel(
    @SerializedName("applications") val applications: List<DebitCardApplication>?
): Parcelable
