/*
 * Builds an assignment result by hand from a raw JSON object. The secondary constructor reads
 * result, reason, printed forms, tariff, applicationId and the inaccessibility message, each with
 * a default. The primary constructor supplies empty defaults for everything. Printed forms live
 * only in memory and are excluded from parcelling.
 */
package ru.ralveno.data.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.ArrayList

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.contracts.dvk.Reason
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class AssignDvkModel(
	var result: Boolean = false,
	var reason: Reason? = null,
	var tariff: String? = null,
	var applicationId: String? = null,
	var inaccessibilityMessage: String? = null

) : BaseModel() {

	/**
	 * Not parcelled, so a copy restored from a Parcel starts again with this empty list.
	 */
	@IgnoredOnParcel
	private var mPrintedForms: MutableList<PrintedFormModel>? = ArrayList()

	fun getPrintedForms(): List<PrintedFormModel>? {
		return mPrintedForms
	}

	constructor(sourceObject: JsonObject?) : this() {
		result = JsonUtils.getBooleanOrDefault(sourceObject, "result", false)
		// A missing reason reaches Reason.fromString as an empty string.
		reason = Reason.fromString(JsonUtils.getStringOrDefault(sourceObject, "reason", ""))

		//PFs
		if (sourceObject != null && sourceObject.has(JSON_PF_KEY)) {
			val tPrintedFormArray = JsonUtils.getJsonArrayOrDefault(sourceObject, JSON_PF_KEY, JsonArray())
			// Each pf element must be a JSON object, because asJsonObject throws for any other
			// element.
			tPrintedFormArray?.forEach { element ->
				mPrintedForms?.add(PrintedFormModel(element.asJsonObject))
			}
		}
		tariff = JsonUtils.getStringOrDefault(sourceObject, "tariff", "")
		applicationId = JsonUtils.getStringOrDefault(sourceObject, "applicationId", "")
		// Unlike tariff and applicationId, a missing message defaults to null rather than an empty
		// string.
		inaccessibilityMessage = JsonUtils.getStringOrDefault(sourceObject, "inaccessibilityMessage", null)
	}

	companion object {
		private const val JSON_PF_KEY = "pf"
	}
}
