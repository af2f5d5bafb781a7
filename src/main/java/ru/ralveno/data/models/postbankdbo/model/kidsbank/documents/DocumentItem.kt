/*
 * Parcelable Gson model of one document, a name plus a URL, both defaulting to empty strings;
 * equality and hashing compare both fields, so items can be matched inside lists.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.documents

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DocumentItem(

    @SerializedName("name") var name: String = "",
    @SerializedName("url") var url: String = ""

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || DocumentItem::class.java != other.javaClass) return false
        val that = other as DocumentItem
        if (name != that.name) return false
        return url == that.url
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Standard 31-multiplier combination: a name hash h and a url hash u give 31*h+u.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString() = "DocumentItem{" +
            "mName='" + name + '\''.toString() +
            ", mUrl='" + url + '\''.toString() +
            '}'.toString()
}
