/*
 * Parcelable wrapper for the "items" array of payment templates in a JSON response.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.template

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Templates(
    @SerializedName("items")
    val items: List<Template>
) : Parcelable
