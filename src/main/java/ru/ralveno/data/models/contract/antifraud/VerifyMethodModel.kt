/*
 * Describes one verification method that Gson reads from JSON: a type mapped through per-constant
 * serialized names and a primary flag, with helpers to parse a type key and drop a method from a
 * list.
 */
package ru.ralveno.data.models.contract.antifraud

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMethodModel(
        @SerializedName(value = "verificationMethod", alternate = ["verifMethod"])
        var type: VerifyMethod,
        @SerializedName("primary")
        var isPrimary: Boolean
): Parcelable, Serializable {
    /**
     * Gson maps each constant by its SerializedName, while mKey holds the same text for toString
     * and fromString.
     */
    enum class VerifyMethod(private val mKey: String) {
        UNDEFINED(""),
        @SerializedName("photo")
        PHOTO("photo"),
        @SerializedName("incomingCall")
        OUTGOING_CALL("incomingCall"),
        @SerializedName("outgoingCall")
        INCOMING_CALL("outgoingCall"),
        @SerializedName("visit")
        VISIT("visit"),
        @SerializedName("finish_and_poi")
        FIND_POI("finish_and_poi"),
        @SerializedName("close")
        CLOSE("close"),
        @SerializedName("back")
        BACK("back"),
        @SerializedName("biometry_retry")
        BIOMETRY_RETRY("biometry_retry");

        override fun toString(): String {
            return mKey
        }

        companion object {
            /**
             * Matches mKey ignoring case, so "PHOTO" gives PHOTO, and unmatched text gives
             * UNDEFINED.
             */
            fun fromString(value: String) =
                    values().find { it.mKey.equals(value, true) } ?: UNDEFINED
        }
    }

    companion object {
        /**
         * Removes only the first model of the given type, and the break stops the loop before it
         * continues over the changed list.
         */
        fun removeByKey(confirmationTypes: MutableList<VerifyMethodModel>, type: VerifyMethod) {
            for (model in confirmationTypes) {
                if (model.type == type) {
                    confirmationTypes.remove(model)
                    break
                }
            }
        }
    }
}
