/*
 * Wraps a nullable count read by Gson from the count key.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize generates the Parcel code, and count stays null when the key is absent.
 */
@Parcelize
data class ArchiveModel(
        @SerializedName("count")
        val count : Int?
) : BaseModel()
