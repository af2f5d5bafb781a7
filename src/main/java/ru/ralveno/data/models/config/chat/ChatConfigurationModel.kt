/*
 * Holds the chat settings read from a JSON config and carries them between Android components as a
 * Parcelable. The JSON constructor finds the chat section, reads flat keys plus nested "rating",
 * "unsortedMessages", "requests" and "chatHeads" sections, and fills any missing value with a
 * default. The Parcel constructor and writeToParcel must handle the same fields in the same order,
 * so a field added to one needs the same change in the other. The equals and hashCode methods
 * cover every field, private ones included.
 */
package ru.ralveno.data.models.config.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.ChatConfigChatHeads
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.ParcelUtils

class ChatConfigurationModel : BaseModel {

    /**
     * Starts as an empty list so the JSON constructor can append to it; the Parcel constructor
     * replaces it with the list it reads.
     */
    var chatRequestModelList: MutableList<ChatRequestModel>? = ArrayList()
        private set
    val isChatEnabled: Boolean

    val chatWorkingHours: String?
    val chatUrl: String?
    private val mChatUrl: String?
    private val mChatloginurl: String?
    val emptyMessage: String?
    val isRatingEnabled: Boolean
    val rateDelay: Long
    val hideDelay: Long
    val rateAgainDelay: Long
    val isUnsortedMessagesEnable: Boolean
    val unsortedMessagesTime: Long
    private val chatHeadsOrNull: ChatConfigChatHeads?
    val rating: ChatConfigRating?
    val countCacheTtl: Long

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read.
     */
    constructor(input: Parcel) : super() {
        isChatEnabled = ParcelUtils.readBoolean(input)
        chatWorkingHours = input.readString()
        chatUrl = input.readString()
        mChatUrl = input.readString()
        mChatloginurl = input.readString()
        emptyMessage = input.readString()
        // Decodes the byte that writeToParcel writes as 1 for true and 0 for false.
        isRatingEnabled = input.readByte().toInt() == 1
        rateDelay = input.readLong()
        hideDelay = input.readLong()
        rateAgainDelay = input.readLong()
        isUnsortedMessagesEnable = input.readByte().toInt() == 1
        unsortedMessagesTime = input.readLong()
        chatRequestModelList = input.createTypedArrayList(ChatRequestModel.CREATOR)
        // The class loader lets Android find the nested Parcelable's class; a null written by
        // writeToParcel comes back as null.
        chatHeadsOrNull = input.readParcelable(ChatConfigChatHeads::class.java.classLoader)
        rating = input.readParcelable(ChatConfigRating::class.java.classLoader)
        countCacheTtl = input.readLong()
    }

    /**
     * Looks keys up in a nested "chat" object when there is one, otherwise in the given object.
     * Absent keys default to false, an empty string or 0, except unsortedMessagesTime (120) and
     * countCacheTtl (15).
     */
    constructor(sourceObject: JsonObject?) {
        val gson = Gson()

        // For example, {"chat":{"chatEnabled":true}} and {"chatEnabled":true} both give
        // isChatEnabled = true.
        val chatObject = JsonUtils.getJsonObjectOrDefault(sourceObject, "chat", sourceObject)

        isChatEnabled = JsonUtils.getBooleanOrDefault(chatObject, "chatEnabled", false)
        chatWorkingHours = JsonUtils.getStringOrDefault(chatObject, "сhatWorkingHours", "")
        chatUrl = JsonUtils.getStringOrDefault(chatObject, "dbo2ChatUrl", "")
        mChatUrl = JsonUtils.getStringOrDefault(chatObject, "chatUrl", "")
        mChatloginurl = JsonUtils.getStringOrDefault(chatObject, "chatLoginUrl", "")
        emptyMessage = JsonUtils.getStringOrDefault(chatObject, "emptyMessage", "")
        // The four rating values come from the nested "rating" object; ratingObject is called
        // again for each value and returns null when there is no such section.
        isRatingEnabled = JsonUtils.getBooleanOrDefault(ratingObject(chatObject), "ratingEnabled", false)
        rateDelay = JsonUtils.getLongOrDefault(ratingObject(chatObject), "rateDelay", 0)
        hideDelay = JsonUtils.getLongOrDefault(ratingObject(chatObject), "hideDelay", 0)
        rateAgainDelay = JsonUtils.getLongOrDefault(ratingObject(chatObject), "rateAgainDelay", 0)
        isUnsortedMessagesEnable =
            JsonUtils.getBooleanOrDefault(unsortedObject(chatObject), "unsortedMessagesEnable", false)
        // Falls back to 120 when the key is missing.
        unsortedMessagesTime =
            JsonUtils.getLongOrDefault(unsortedObject(chatObject), "unsortedMessagesTime", 120)
        run {
            // Each element of "requests" must be a JSON object, because Gson's asJsonObject throws
            // for any other element type. Items are appended in array order.
            val jsonArray = JsonUtils.getJsonArrayOrDefault(chatObject, "requests", null)
            if (jsonArray != null) {
                for (jsonElement in jsonArray) {
                    val requestItem = jsonElement.asJsonObject
                    val requestData = ChatRequestModel(requestItem)
                    chatRequestModelList?.add(requestData)
                }
            }
        }

        // Without a "chatHeads" section this stays null, and the chatHeads getter supplies the
        // default.
        if (chatObject != null && chatObject.has("chatHeads")) {
            val chatHeadsString = chatObject.getAsJsonObject("chatHeads").toString()
            chatHeadsOrNull = gson.fromJson(chatHeadsString, ChatConfigChatHeads::class.java)
        } else {
            chatHeadsOrNull = null
        }

        // Maps the same "rating" object that the four rating values above came from; with no
        // "rating" section this is null.
        rating = ratingObject(chatObject)?.let { gson.fromJson(it.toString(), ChatConfigRating::class.java) }
        // Falls back to 15 when the key is missing.
        countCacheTtl = JsonUtils.getLongOrDefault(chatObject, "countCacheTtl", 15)
    }

    /**
     * Throws if "rating" is present but is not a JSON object.
     */
    private fun ratingObject(sourceObject: JsonObject?): JsonObject? {
        if (sourceObject != null && sourceObject.has("rating")) {
            return sourceObject["rating"].asJsonObject
        }
        return null
    }

    // Falls back to the source object itself when there is no nested "unsortedMessages" section
    private fun unsortedObject(sourceObject: JsonObject?): JsonObject? {
        return if (sourceObject != null && sourceObject.has("unsortedMessages")) {
            sourceObject["unsortedMessages"].asJsonObject
        } else {
            sourceObject
        }
    }

    /**
     * Lists are compared element by element through ChatRequestModel.equals, and two null values
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatConfigurationModel) return false
        val that = other
        if (isChatEnabled != that.isChatEnabled) return false
        if (chatWorkingHours != that.chatWorkingHours) return false
        if (chatUrl != that.chatUrl) return false
        if (mChatUrl != that.mChatUrl) return false
        if (mChatloginurl != that.mChatloginurl) return false
        if (emptyMessage != that.emptyMessage) return false
        if (chatHeadsOrNull != that.chatHeadsOrNull) return false
        if (isRatingEnabled != that.isRatingEnabled) return false
        if (rateDelay != that.rateDelay) return false
        if (hideDelay != that.hideDelay) return false
        if (rateAgainDelay != that.rateAgainDelay) return false
        if (rating != that.rating) return false
        if (isUnsortedMessagesEnable != that.isUnsortedMessagesEnable) return false
        if (unsortedMessagesTime != that.unsortedMessagesTime) return false
        if (countCacheTtl != that.countCacheTtl) return false
        return if (chatRequestModelList != that.chatRequestModelList) false else true
    }

    /**
     * Never null: when no chatHeads were configured, each read builds a new default instance.
     */
    val chatHeads: ChatConfigChatHeads
        get() = chatHeadsOrNull ?: ChatConfigChatHeads(intArrayOf(1, 5, 15), 3)

    /**
     * Uses the same fields as equals, with 0 for each null one, so objects that are equal get the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = isChatEnabled.hashCode()
        result = 31 * result + (chatWorkingHours?.hashCode() ?: 0)
        result = 31 * result + (chatUrl?.hashCode() ?: 0)
        result = 31 * result + (mChatUrl?.hashCode() ?: 0)
        result = 31 * result + (mChatloginurl?.hashCode() ?: 0)
        result = 31 * result + (emptyMessage?.hashCode() ?: 0)
        result = 31 * result + (chatHeadsOrNull?.hashCode() ?: 0)
        result = 31 * result + isRatingEnabled.hashCode()
        result = 31 * result + rateDelay.hashCode()
        result = 31 * result + hideDelay.hashCode()
        result = 31 * result + rateAgainDelay.hashCode()
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + isUnsortedMessagesEnable.hashCode()
        result = 31 * result + unsortedMessagesTime.hashCode()
        result = 31 * result + countCacheTtl.hashCode()
        result = 31 * result + (chatRequestModelList?.hashCode() ?: 0)
        return result
    }

    /**
     * Field order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeBoolean(dest, isChatEnabled)
        dest.writeString(chatWorkingHours)
        dest.writeString(chatUrl)
        dest.writeString(mChatUrl)
        dest.writeString(mChatloginurl)
        dest.writeString(emptyMessage)
        dest.writeByte((if (isRatingEnabled) 1 else 0).toByte())
        dest.writeLong(rateDelay)
        dest.writeLong(hideDelay)
        dest.writeLong(rateAgainDelay)
        dest.writeByte((if (isUnsortedMessagesEnable) 1 else 0).toByte())
        dest.writeLong(unsortedMessagesTime)
        // Each request is written through ChatRequestModel.writeToParcel, which the Parcel
        // constructor reads back with ChatRequestModel.CREATOR.
        dest.writeTypedList(chatRequestModelList)
        dest.writeParcelable(chatHeadsOrNull, flags)
        dest.writeParcelable(rating, flags)
        dest.writeLong(countCacheTtl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatConfigurationModel> =
            object : Parcelable.Creator<ChatConfigurationModel> {
                override fun createFromParcel(source: Parcel): ChatConfigurationModel {
                    return ChatConfigurationModel(source)
                }

                override fun newArray(size: Int): Array<ChatConfigurationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
