/*
 * Holds a name and a path mapped by Gson; both have defaults, which gives a no-argument
 * constructor.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class PreparedStatement(
    @SerializedName("name")
    val name : String = "",
    @SerializedName("path")
    val path: String = "",
)
