/*
 * Flags whether predictive payments are on, read from the JSON key "enabled".
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PredictivePayments(
    @SerializedName("enabled")
    val enabled: Boolean,
) : BaseModel(), Parcelable
