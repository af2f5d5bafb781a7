/*
 * Pairs a minimum sum with a rate, read by Gson from the minSum and rate keys and made Parcelable
 * by the generated code.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RateNew(
    @SerializedName("minSum")
    val minSum: Int,
    @SerializedName("rate")
    val rate: Double
):Parcelable
