/*
 * Holds one poll question read from JSON through the Gson field names and passed between Android
 * components as a Parcelable. Its raw type string is mapped to PollQuestionType on request. The
 * current answers stay mutable, and their getters turn null into empty defaults.
 */
package ru.ralveno.poll.data.models.poll

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PollQuestionModel(
    @SerializedName("answers")
    val answers: List<PollAnswerModel>?,
    @SerializedName("availableValues")
    val availableValues: List<PollAvailableValueModel>?,
    @SerializedName("condition")
    val condition: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("mainLabel")
    val mainLabel: String?,
    @SerializedName("questionId")
    val questionId: Int,
    @SerializedName("required")
    val required: Boolean = true,
    @SerializedName("responseValue")
    val responseValue: String?,
    @SerializedName("step")
    val step: Int?,
    @SerializedName("stepLabel")
    val stepLabel: String?,
    @SerializedName("subStep")
    val subStep: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("currentAnswer")
    private var rawCurrentAnswer: List<String>?,
    @SerializedName("additionalCurrentAnswer")
    var rawAdditionalCurrentAnswer: String?
) : Parcelable {

    fun getQuestionType(): PollQuestionType {
        // Only these six exact strings are recognised; any other value, including different
        // casing, yields UNKNOWN.
        return when (type) {
            "text" -> PollQuestionType.TEXT
            "list2" -> PollQuestionType.LIST2
            "star" -> PollQuestionType.STAR
            "list_multy_vertical" -> PollQuestionType.MULTI_CHECKBOX
            "list_multy_bubles" -> PollQuestionType.MULTI_BUBBLE
            "slider" -> PollQuestionType.SLIDER
            else -> PollQuestionType.UNKNOWN
        }
    }

    /**
     * A missing answer reads as a one-element list holding an empty string rather than an empty
     * list, so index 0 always exists.
     */
    fun getCurrentAnswer(): List<String> = rawCurrentAnswer ?: listOf("")

    fun setCurrentAnswer(value: List<String>) {
        rawCurrentAnswer = value
    }

    /**
     * Null reads as an empty string; the setter stores the value as given.
     */
    fun getAdditionalCurrentAnswer(): String = rawAdditionalCurrentAnswer ?: ""

    fun setAdditionalCurrentAnswer(value: String) {
        rawAdditionalCurrentAnswer = value
    }
}
