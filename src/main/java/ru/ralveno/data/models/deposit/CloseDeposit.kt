/*
 * Parcelable data for closing a deposit, including a goal flag.
 */
package ru.ralveno.data.models.deposit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The JSON key productDisplayName maps to displayName; channel defaults to "MB" when built in
 * Kotlin.
 */
@Parcelize
data class CloseDeposit(

    @SerializedName("agreementId")
    val agreementId: String?,

    @SerializedName("productDisplayName")
    val displayName: String?,

    @SerializedName("channel")
    val channel: String = "MB",

    @SerializedName("isGoal")
    val isGoal: Boolean

) : Parcelable
