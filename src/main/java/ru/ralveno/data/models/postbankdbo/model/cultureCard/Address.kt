/*
 * Address value of four nullable strings that Gson maps from the same JSON keys and Android can
 * move between components.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The field: target puts each SerializedName on the backing field, which is where Gson reads it.
 */
@Parcelize
data class Address(
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("street")
    val street: String?,
    @field:SerializedName("house")
    val house: String?,
    @field:SerializedName("flat")
    val flat: String?
) : Parcelable, Serializable
