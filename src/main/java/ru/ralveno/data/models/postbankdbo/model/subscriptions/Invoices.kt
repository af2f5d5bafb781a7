/*
 * Holds an invoice count read from the JSON key "count", defaulting to 0, and can be passed
 * between Android components as a Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Invoices (
    @SerializedName("count")
    val count: Int = 0
): BaseModel(), Parcelable
