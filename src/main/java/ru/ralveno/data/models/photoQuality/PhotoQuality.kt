/*
 * Gson maps the JSON strings "completed" and "manyFaces" onto these constants.
 */
package ru.ralveno.data.models.photoQuality

import com.google.gson.annotations.SerializedName

enum class PhotoQuality {
    @SerializedName("completed")
    COMPLETED,

    @SerializedName("manyFaces")
    MANY_FACES
}
