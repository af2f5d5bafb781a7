/*
 * Holds one name/value input attribute, maps its name to a known attribute kind, and lazily
 * compiles a JSON link template into HTML through InputMethod.Helper.formatHtmlFromJson.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import android.util.Log
import com.google.gson.JsonParser
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class InputMethodAttribute(
    var name: String = "",
    var value: String = "",
) : BaseModel(
) {
    /**
     * An empty string means not yet compiled, so a failed or empty compilation is retried on each
     * access; as a body property it is not parcelled.
     */
    private var compiledHtml: String = ""

    val attributeValue: InputMethodAttributeValue?
        get() = InputMethodAttributeValue.fromString(name)

    val compiledHtmlValue: String
        get() {
            if (compiledHtml.isEmpty()) {
                try {
                    val jsonObject = JsonParser().parse(value).asJsonObject
                    compiledHtml = InputMethod.Helper.formatHtmlFromJson(jsonObject)
                } catch (e: Exception) {
                    Log.e("InputMethodAttribute", "Failed to compile html", e)
                }
            }
            return compiledHtml
        }

    fun isAttributeValue() = attributeValue != null

    fun hasCompiledHtml() = value.contains("link")
}
