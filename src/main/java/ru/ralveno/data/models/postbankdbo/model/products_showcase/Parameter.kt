/*
 * Represents one name/value string pair taken from showcase JSON.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Gson reads either "name" or "Name" and either "value" or "Value" into the same fields, but
 * writes only the lowercase names.
 */
@Parcelize
data class Parameter(
        @SerializedName(value = "name", alternate = ["Name"])
        val name: String,
        @SerializedName(value = "value", alternate = ["Value"])
        val value: String
) : Parcelable, Serializable
