/*
 * Holds the chat rating settings, read from JSON through Gson and passed between Android
 * components as Parcelable values. The top-level class holds delays, titles, text maps keyed by
 * Int, and rules for when a comment is required. Marker settings are nested inside it and split
 * into separate bot and agent value sets. Nullable raw lists stay private behind getters that fall
 * back to empty lists.
 */
package ru.ralveno.data.models.config.chat

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ChatConfigRating(
    @SerializedName("ratingEnabled")
    val ratingEnabled: Boolean,
    @SerializedName("rateDelay")
    val rateDelay: Long,
    @SerializedName("hideDelay")
    val hideDelay: Long,
    @SerializedName("rateAgainDelay")
    val rateAgainDelay: Long,
    @SerializedName("titleAgent")
    val titleAgent: String?,
    @SerializedName("titleBot")
    val titleBot: String?,
    @SerializedName(value = "subtitleAgent", alternate = ["subTitleAgent"])
    val subTitleAgent: String?,
    @SerializedName(value = "subtitleBot", alternate = ["subTitleBot"])
    val subTitleBot: String?,
    @SerializedName("description")
    val description: Map<Int, String>,
    @SerializedName("questionBot")
    val questionBot: Map<Int, String>,
    @SerializedName("questionAgent")
    val questionAgent: Map<Int, String>,
    @SerializedName("markersParameters")
    val markersParameters: MarkerParameters,
    @SerializedName("commentRequiredRates")
    private val rawCommentRequiredRates: List<Int>?,
    @SerializedName("commentRequiredTexts")
    private val rawCommentRequiredTexts: List<String>?,
) : BaseModel() {
    /**
     * Gson leaves the raw list null when its key is missing, so this getter returns an empty list
     * on each read instead and callers never need a null check.
     */
    val commentRequiredRates: List<Int> get() = rawCommentRequiredRates ?: emptyList()
    val commentRequiredTexts: List<String> get() = rawCommentRequiredTexts ?: emptyList()

    @Parcelize
    data class MarkerParameters(
        @SerializedName("required")
        val required: List<Int>,
        @SerializedName("markers")
        val markers: Markers,
        @SerializedName("markersMax")
        val markersMaxSelect: Int,
    ) : BaseModel() {
        @Parcelize
        data class Markers(
            @SerializedName("bot")
            val bot: RateValues,
            @SerializedName("agent")
            val agent: RateValues,
        ) : BaseModel() {
            /**
             * Gson turns the JSON object keys under rateValue into Int map keys, so each key must
             * parse as an integer or deserialization fails.
             */
            @Parcelize
            data class RateValues(
                @SerializedName("rateValue")
                val values: Map<Int, List<String>>,
            ) : BaseModel()
        }
    }
}
