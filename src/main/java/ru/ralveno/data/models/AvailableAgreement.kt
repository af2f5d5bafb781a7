/*
 * Describes one available agreement with its id, debit flag and cards, mapped from JSON by Gson;
 * Parcelize generates its Parcelable code for Android bundles.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableAgreement(
    @SerializedName("agreeId") val agreeId: String,
    @SerializedName("debit") val debit: Boolean,
    @SerializedName("primaryCard") val primaryCard: PrimaryCard,
    @SerializedName("additionalCards") val additionalCards: List<AdditionalCard>
): Parcelable, Serializable
