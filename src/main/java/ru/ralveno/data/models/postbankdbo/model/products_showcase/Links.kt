/*
 * Carries the tariff and terms strings of a showcase product, mapped from the JSON keys of the
 * same name.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * As a data class, equality compares tariff and terms together.
 */
@Parcelize
data class Links(
        @SerializedName("tariff")
        val tariff: String,
        @SerializedName("terms")
        val terms: String
) : Parcelable, Serializable
