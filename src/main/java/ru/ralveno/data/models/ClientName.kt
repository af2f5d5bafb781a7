/*
 * Holds a client's first and last name as mutable, non-null strings bound to JSON keys firstName
 * and lastName.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ClientName(
    @SerializedName("firstName")
    var firstName: String,
    @SerializedName("lastName")
    var lastName: String
) : BaseModel()
