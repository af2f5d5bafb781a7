/*
 * A data model for two String forms, read from the JSON keys few and many.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Holds both strings side by side, and no logic here chooses between them.
 */
@Parcelize
data class CalculationUnit(
    @SerializedName("few")
    val few: String,
    @SerializedName("many")
    val many: String
) : Parcelable, Serializable
