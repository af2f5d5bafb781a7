/*
 * Describes one body element of a notification, covering its sort position, content and display
 * styling, read by Gson and parcelable. Alignment and content type arrive as private raw strings.
 * They are exposed only through computed properties that map them to enums on each read, falling
 * back to UNDEFINED for null or unrecognised text.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BodyMetadataModel(

    @SerializedName("sortOrder")
    val sortOrder: Int,

    @SerializedName("content")
    val content: String,

    @SerializedName("contentType")
    private val rawContentType: String? = null,

    @SerializedName("alignType")
    private val rawAlignType: String? = null,

    @SerializedName("fontStyle")
    val fontStyle: FontStyle? = FontStyle.UNDEFINED,

    @SerializedName("fontSize")
    val fontSize: Int,

    @SerializedName("color")
    val color: String?,

    @SerializedName("width")
    val width: String?,

    @SerializedName("height")
    val height: String?,
) : Parcelable {

    /**
     * Recomputed on every access; null becomes an empty string, which matches no constant name and
     * so yields UNDEFINED, while "Center" yields CENTER.
     */
    val alignType: AlignType
        get() = AlignType.fromType(rawAlignType ?: "")

    val contentType: ContentType
        get() = ContentType.fromType(rawContentType ?: "")

    /**
     * The serialized names apply only if Gson parses this enum directly; this class instead maps
     * the raw string through fromType.
     */
    enum class ContentType {
        @SerializedName("icon")
        ICON,

        @SerializedName("text")
        TEXT,

        @SerializedName("textBig")
        TEXT_BIG,

        @SerializedName("titleBig")
        TITLE_BIG,

        @SerializedName("html")
        HTML,

        @SerializedName("video")
        VIDEO,

        @SerializedName("UNDEFINED")
        UNDEFINED,
        ;

        companion object {
            /**
             * Compares constant names ignoring case, with or without underscores, so "text" gives TEXT
             * and "textBig" gives TEXT_BIG; anything else, including empty, gives UNDEFINED.
             */
            fun fromType(rawType: String) = values().firstOrNull {
                it.name.equals(rawType, ignoreCase = true) ||
                    it.name.replace("_", "").equals(rawType, ignoreCase = true)
            }
                ?: UNDEFINED
        }
    }
}
