/*
 * Describes one labelled field of an invoice. Instances are built from a JsonObject shaped like
 * the sample below and are parcelled through Parcelize.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.utils.data.JsonUtils

/*
{
	"displayName": "Номер лицевого счёта",
	"value": "654321",
	"type": {
		"@name": "STRING"
	},
	"sortOrder": 2,
	"defaultValue": "",
	"hidden": false
}
*/
@Parcelize
class InvoiceData(
    var invoiceDataType: InvoiceDataType? = null,
    var displayName: String? = null,
    var value: String? = null,
    var sortOrder: Int = 0,
    var isHidden: Boolean = false,
) : Parcelable {

    constructor(jsonObject: JsonObject?) : this() {
        val typeJsonObject = JsonUtils.getJsonObject(jsonObject, "type")
        val type = JsonUtils.getString(typeJsonObject, "@name")
        // The type sits nested under type.@name, and an unknown or missing name maps to STRING.
        invoiceDataType = InvoiceDataType.fromParam(type)
        displayName = JsonUtils.getStringOrDefault(jsonObject, "displayName", null)
        value = JsonUtils.getStringOrDefault(jsonObject, "value", null)
        // When value is absent, defaultValue is used instead, so value stays null only if both
        // keys are missing.
        if (value == null) {
            value = JsonUtils.getStringOrDefault(jsonObject, "defaultValue", null)
        }
        sortOrder = JsonUtils.getIntOrDefault(jsonObject, "sortOrder", 0)
        isHidden = JsonUtils.getBooleanOrDefault(jsonObject, "hidden", false)
    }
}
