/*
 * Models one name/value pair from an offer's parameter list, which Gson can read and Parcelize can
 * parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class Param(
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Value")
    var value: String = ""
) : BaseModel(), Parcelable {
    /**
     * Param is not a data class, so without this override toString would give the default class
     * text.
     */
    override fun toString(): String {
        // Puts each field on its own line indented by six spaces, e.g. name "a" and value "b" give
        // a newline, then "name: a,", then "value: b".
        return String.format(
            "\n      name: %s, \n      value: %s",
            name,
            value
        )
    }
}
