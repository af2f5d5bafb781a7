/*
 * Mutable image id and path pair that can be passed as Parcelable or Java Serializable, with @Keep
 * stopping code shrinking from removing it.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardDesignModel(
    var imageId: String?,
    var path: String?
) : Parcelable, Serializable {

    companion object {
        fun fromCustomId(imageId: String, path: String): CardDesignModel {
            return CardDesignModel(
                imageId, path
            )
        }

        /**
         * Builds a fresh Gson on each call and fills the fields from the JSON object's keys of the
         * same names.
         */
        fun fromJson(json: JsonObject?): CardDesignModel {
            return Gson().fromJson(json, CardDesignModel::class.java)
        }
    }

    /**
     * Gives output such as CardDesignModel{imageId='7', path='a/b'}, and null fields print as
     * null.
     */
    override fun toString(): String {
        return "CardDesignModel{" +
                "imageId='" + imageId + '\''.toString() +
                ", path='" + path + '\''.toString() +
                '}'.toString()
    }
}
