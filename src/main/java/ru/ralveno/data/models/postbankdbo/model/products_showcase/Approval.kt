/*
 * Labelled approval amount, where BigDecimal keeps the parsed decimal exact and the amount may be
 * missing.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Gson skips constructors, so label can still arrive null despite its type.
 */
@Parcelize
data class Approval(
    @SerializedName("label") val label: String,
    @SerializedName("amount") val amount: BigDecimal?
) : Parcelable, Serializable {}
