/*
 * Builds a parcelable print-form entry, holding a name and a URL, from the "forms" array of a JSON
 * object. The phase decides which array element is read.
 */
package ru.ralveno.data.models.ebs

import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class EbsPrintFormsModel(
        var name: String? = null,
        var url: String? = null,
        var printFormsPhase: PrintFormsPhase? = null
) : BaseModel(), Parcelable {

    /**
     * START reads element 0, and FINISH reads element 1 only when the array has at least two
     * elements. Any other case, such as UNKNOWN, an empty array, or FINISH with one element,
     * leaves name and url null.
     */
    constructor(jsonObject: JsonObject?, printFormsPhase: PrintFormsPhase) : this(printFormsPhase = printFormsPhase) {
        this.printFormsPhase = printFormsPhase
        val jsonArray = JsonUtils.getJsonArray(jsonObject, "forms")
        if (jsonArray.size() > 0) {
            var nestedJsonObject: JsonObject? = null
            if (printFormsPhase == PrintFormsPhase.START) {
                nestedJsonObject = jsonArray[0].asJsonObject
            } else if (printFormsPhase == PrintFormsPhase.FINISH && jsonArray.size() > 1) {
                nestedJsonObject = jsonArray[1].asJsonObject
            }
            if (nestedJsonObject != null) {
                // A chosen element that lacks "name" or "url" gets an empty string rather than
                // null.
                name = JsonUtils.getStringOrDefault(nestedJsonObject, "name", "")
                url = JsonUtils.getStringOrDefault(nestedJsonObject, "url", "")
            }
        }
    }
}
