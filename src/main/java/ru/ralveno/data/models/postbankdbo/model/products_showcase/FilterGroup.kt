/*
 * Groups several Filter objects under one name, as read from JSON by Gson; calculationUnit may be
 * null.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * If the JSON has no canClear key, the field still ends up false.
 */
@Parcelize
data class FilterGroup(
    @SerializedName("name")
    val name: String,
    @SerializedName("calculationUnit")
    val calculationUnit: CalculationUnit?,
    @SerializedName("canClear")
    val canClear: Boolean = false,
    @SerializedName("filters")
    val filters: List<Filter>
) : Parcelable, Serializable
