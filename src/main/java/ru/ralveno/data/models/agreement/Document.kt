/*
 * Gson-mapped name and path of one document, both defaulting empty.
 */
package ru.ralveno.data.models.agreement

import com.google.gson.annotations.SerializedName

data class Document(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("path")
    val path: String = ""
)
