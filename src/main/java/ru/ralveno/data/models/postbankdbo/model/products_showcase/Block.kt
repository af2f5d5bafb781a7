/*
 * A data model with two text slots, above and under, each paired with its own color String, plus a
 * progressBar Boolean flag.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The colors stay raw Strings, so any parsing falls to whoever reads them; Parcelable and
 * Serializable let it be passed between screens or saved.
 */
@Parcelize
data class Block(
    @SerializedName("above")
    val above: String,
    @SerializedName("aboveColor")
    val aboveColor: String,
    @SerializedName("progressBar")
    val progressBar: Boolean,
    @SerializedName("under")
    val under: String,
    @SerializedName("underColor")
    val underColor: String
) : Parcelable, Serializable
