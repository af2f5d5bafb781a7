/*
 * Holds one page of timeline events together with their categories, a summary and an optional
 * message, built from a JSON response, from a Parcel, or by merging two pages. Every constructor
 * passes through the primary one, whose init block copies its arguments into the fields. The JSON
 * and Parcel constructors then set inaccessibilityMessage in their own bodies. writeToParcel and
 * the Parcel constructor must use the same field order: items, categories, summary, then message.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

class TimelineEventResponseModel(
    items: List<TimelineEventModel>?,
    categories: List<TimelineEventCategoryModel>?,
    summary: TimelineEventSummaryModel?
) : BaseModel() {

    /**
     * The = null initializers run before the init block below, because property initializers and
     * init blocks run in declaration order; so the values passed to the constructor are the ones
     * that remain.
     */
    var items: List<TimelineEventModel>? = null
        private set

    var categories: List<TimelineEventCategoryModel>? = null
        private set

    var summary: TimelineEventSummaryModel? = null
        private set

    var inaccessibilityMessage: String? = null
        private set

    /**
     * Items come from the nested "events" object, while categories and the summary are read from
     * the top-level object. If "events" is missing or is not an object, asJsonObject throws.
     */
    constructor(source: JsonObject) : this(
        getModelList(
            source["events"].asJsonObject,
            "items",
            TimelineEventModel::class.java
        ), getModelList(
            source,
            "categories",
            TimelineEventCategoryModel::class.java
        ),
        TimelineEventSummaryModel(source)
    ) {
        val inaccessibilityMessage = JsonUtils.getStringOrDefault(
            source, "inaccessibilityMessage", null
        )
        // A blank message is stored as null, so a response with "" and a response without the key
        // compare equal.
        this.inaccessibilityMessage = if (!inaccessibilityMessage.isNullOrEmpty()) {
            inaccessibilityMessage
        } else {
            null
        }
    }

    /**
     * Only combine uses this constructor, and it overwrites the empty lists straight away.
     */
    private constructor() : this(emptyList(), emptyList(), null)

    init {
        this.items = items
        this.categories = categories
        this.summary = summary
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimelineEventResponseModel) {
            return false
        }
        if (items != other.items) return false
        if (categories != other.categories) return false
        if (summary != other.summary) return false
        return inaccessibilityMessage == other.inaccessibilityMessage
    }

    override fun hashCode(): Int {
        var result = items?.hashCode() ?: 0
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (inaccessibilityMessage?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(items)
        dest.writeTypedList(categories)
        dest.writeParcelable(summary, flags)
        dest.writeString(inaccessibilityMessage)
    }

    /**
     * The three superclass arguments are read first, in the written order, so the message read in
     * the body is the fourth value, matching writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(TimelineEventModel.CREATOR),
        source.createTypedArrayList(TimelineEventCategoryModel.CREATOR),
        source.readParcelable(TimelineEventSummaryModel::class.java.classLoader)
    ) {
        inaccessibilityMessage = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineEventResponseModel> =
            object : Parcelable.Creator<TimelineEventResponseModel> {
                override fun createFromParcel(
                    source: Parcel
                ): TimelineEventResponseModel {
                    return TimelineEventResponseModel(source)
                }

                override fun newArray(size: Int): Array<TimelineEventResponseModel?> {
                    return arrayOfNulls(size)
                }
            }

        // Appends the second model's items to the first's; categories and summary come from the second
        fun combine(
            firstModel: TimelineEventResponseModel,
            secondModel: TimelineEventResponseModel
        ): TimelineEventResponseModel {
            // For example, first items [a, b] and second items [c] give [a, b, c]. The result's
            // inaccessibilityMessage stays null.
            val model = TimelineEventResponseModel()
            // The list is copied so that appending does not change firstModel's list; null items
            // count as empty.
            val items = firstModel.items?.toMutableList() ?: mutableListOf()
            items.addAll(secondModel.items ?: emptyList())

            model.items = items
            model.categories = secondModel.categories
            model.summary = secondModel.summary
            return model
        }
    }
}
