/*
 * Gson model of the intro categories payload: the category list sits under introv2, then android,
 * then categories, and every level is Serializable.
 */
package ru.ralveno.intro.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntroCategoriesResponse(
    @SerializedName("introv2")
    val data: Data,
) : Serializable {

    data class Data(
        @SerializedName("android")
        val value: AndroidData,
    ) : Serializable {

        data class AndroidData(
            @SerializedName("categories")
            val categories: List<IntroCategoryResponse>,
        ) : Serializable
    }
}
