/*
 * Parcelable insurance text block built from a JSON object, holding a type string and a list of
 * content strings.
 */
package ru.ralveno.data.models.config.insurances

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class InsuranceText(

        var type: String = "",

        var content: MutableList<String> = mutableListOf()

): BaseModel() {

	constructor(jsonObject: JsonObject?): this() {
		type = getStringField(jsonObject, "type").toString()
		// When no content array is obtained, the single content string is read instead, so the
		// list gets exactly one entry; an empty array leaves it empty.
		val jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "content", null)
		if (jsonArray != null) {
			jsonArray.forEach { content.add(it.asString)}
		} else content.add(getStringField(jsonObject, "content", ""))
	}
}
