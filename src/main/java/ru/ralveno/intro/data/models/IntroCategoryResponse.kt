/*
 * Gson-mapped description of one intro category returned by the server, holding display text,
 * flags, preview URLs, downloadable images and unparsed condition strings. Both classes are
 * Serializable so whole responses can be passed as one object.
 */
package ru.ralveno.intro.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IntroCategoryResponse(
    @SerializedName("categoryName")
    val name: String,
    @SerializedName("size")
    val size: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("default")
    val default: Boolean,
    @SerializedName("animation")
    val isAnimation: Boolean,
    @SerializedName("introImagePreviewUrls")
    val imagePreviewUrlPaths: List<String>,
    @SerializedName("introImageUrls")
    val images: List<Image>,
    @SerializedName("conditions")
    val rawConditions: List<String>,
    @SerializedName("categoryType")
    val type: String
) : Serializable {

    /**
     * Only path is required; caption comes from the JSON key "signatures".
     */
    data class Image(
        @SerializedName("path")
        val path: String,
        @SerializedName("signatures")
        val caption: String?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("seasons")
        val seasons: String?,
        @SerializedName("checksum")
        val checksum: String?
    ) : Serializable

    /**
     * Name plus the description's hash, so "Dark" with hash -42 gives "Dark-42"; equal name and
     * description always give equal ids.
     */
    val id: String
        get() = name + description.hashCode()

}
