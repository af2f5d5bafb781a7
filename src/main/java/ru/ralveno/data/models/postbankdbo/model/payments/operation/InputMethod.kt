/*
 * Models one payment-form input: its kind, a raw hint string and explicit attributes, merged into
 * one attribute list. The attributes getter parses the hint once through Helper.parseHint, which
 * splits it with splitHint and turns each piece into an attribute. It then appends the explicit
 * list. attributeMap, carouselItems and the compiled-HTML methods all read that merged list.
 * Helper.formatHtmlFromJson turns a JSON hint carrying a link template into HTML anchors, and
 * InputMethodAttribute calls it lazily.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Collections
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputMethod(
    @SerializedName("name")
    val name: InputMethodValue = InputMethodValue.NONE,

    @SerializedName("hint")
    val hint: String? = "",

    @SerializedName("attributes")
    val attributeList: List<InputMethodAttribute>? = emptyList()
) : Parcelable, Serializable {
    /**
     * Cache of hint-parsed attributes; being transient and declared outside the constructor, it is
     * neither Java-serialized nor parcelled, so it is rebuilt on the first access after either.
     */
    @Suppress("PrivatePropertyName")
    @Transient
    private var `attributeHintList`: List<InputMethodAttribute>? = null

    val attributes: List<InputMethodAttribute>
        get() {
            // Parses only while the cache is null, so a hint that yields no attributes is cached
            // as an empty list and not parsed again.
            if (!hint.isNullOrEmpty() && `attributeHintList` == null) {
                `attributeHintList` = Helper.parseHint(hint)
            }
            // Hint attributes come first and explicit ones after; the concatenation builds a new
            // list on every call.
            return Collections.unmodifiableList(`attributeHintList` ?: emptyList()) +
                    Collections.unmodifiableList(attributeList ?: emptyList())
        }


    /**
     * On duplicate names the later entry wins, so an explicit attribute overrides a hint attribute
     * of the same name.
     */
    val attributeMap: Map<String, InputMethodAttribute>
        get() = attributes.associateBy { it.name }

    val carouselItems: CarouselModel?
        get() = when (name) {
            InputMethodValue.CAROUSEL -> {
                // Reads the first attribute's value as carousel JSON; with no attributes that
                // value is null and Gson returns null.
                Gson().fromJson(
                    attributes.firstOrNull()?.value,
                    CarouselModel::class.java
                )
            }
            else -> null
        }

    /**
     * Both this and getCompiledHtml pick the first attribute whose value contains "link";
     * getCompiledHtml can still return an empty string when that value does not parse as a JSON
     * object.
     */
    fun hasCompiledHtml(): Boolean {
        return attributes.firstOrNull { it.hasCompiledHtml() } != null
    }

    fun getCompiledHtml(): String? {
        return attributes.firstOrNull { it.hasCompiledHtml() }?.compiledHtmlValue
    }

    object Helper {
        /**
         * Expects a "link" string holding tags like <doc>text</doc> and, for each tag name, a key
         * of that name; e.g. {"link":"see <doc>here</doc>","doc":"u"} gives see <a
         * href="u">here</a>, the quotes coming from the JSON element's string form.
         */
        fun formatHtmlFromJson(jsonObject: JsonObject): String {
            var link = jsonObject["link"].asString
            // The non-greedy match pairs each opening tag with the nearest closing tag on the same
            // line; pairs whose names differ are left untouched.
            val matchResult = Regex("<(\\w*)>.*?</(\\w*)>").findAll(link)

            matchResult.forEach {
                val firstTag = it.groupValues.getOrNull(1)
                val lastTag = it.groupValues.getOrNull(2)

                if (firstTag == lastTag) {
                    val transactionKey = firstTag!!
                    val translate = jsonObject[firstTag]
                    link = link.replace("<$transactionKey>", "<a href=$translate>")
                        .replace("</${firstTag}>", "</a>")
                }
            }
            return link
        }

        /**
         * Each top-level piece becomes one attribute: a JSON object is stored whole under its
         * "type" or "default", name:value text becomes "dbo:name", and anything else becomes a
         * flag with value "true"; e.g. "label:Sum, hidden" gives dbo:label=Sum and hidden=true.
         */
        fun parseHint(hint: String?): List<InputMethodAttribute> {
            if (hint.isNullOrEmpty()) return emptyList()
            var attributes: List<InputMethodAttribute>
            splitHint(hint).mapNotNull {
                val text = it.trim()
                val attribute: InputMethodAttribute? = when {
                    text.startsWith("{") -> {
                        //json hint
                        val jsonObject = try {
                            // Text starting with { that does not parse as an object yields null
                            // and is dropped by mapNotNull.
                            JsonParser().parse(text).asJsonObject
                        } catch (e: Exception) {
                            null
                        }
                        if (jsonObject != null) {
                            if (jsonObject.has("type")) {
                                val type = jsonObject["type"].asString ?: "default"
                                val jsonText = jsonObject.toString()
                                InputMethodAttribute(name = type, value = jsonText)
                            } else {
                                val jsonText = jsonObject.toString()
                                InputMethodAttribute(name = "default", value = jsonText)
                            }
                        } else {
                            null
                        }
                    }
                    text.contains(":") -> {
                        // Only the first colon pair is kept: "a:b:c" gives name dbo:a and value b.
                        val regex = Regex("(\\w*):([^:]*)")
                        try {
                            val parsed = regex.find(text)!!.groupValues
                            val type = "dbo:${parsed[1]}"
                            val value = parsed[2]
                            InputMethodAttribute(name = type, value = value)
                        } catch (e: Exception) {
                            InputMethodAttribute(name = text, value = "true")
                        }
                    }
                    else -> {
                        // An empty piece, as from a trailing comma, also becomes a flag with an
                        // empty name.
                        InputMethodAttribute(name = text, value = "true")
                    }
                }
                attribute
            }.also {
                attributes = it
            }
            return attributes
        }

        /**
         * The last piece is always added, so "" gives one empty piece and "a," gives "a" and "".
         */
        fun splitHint(hint: String): List<String> {
            // Делим по запятым только вне фигурных скобок, чтобы не разрывать json-хинты
            var openBlocks = 0
            val resultList = mutableListOf<String>()
            var text = ""
            for (i in 0 until hint.length) {
                val char = hint[i]

                when {
                    char == ',' && openBlocks == 0 -> {
                        resultList.add(text)
                        text = ""
                    }
                    else -> {
                        if (char == '{') {
                            openBlocks++
                        }
                        if (char == '}') {
                            // A stray } drives the depth negative, after which commas stop
                            // splitting until a later { brings it back to zero.
                            openBlocks--
                        }
                        text += char
                    }
                }
            }
            resultList.add(text)
            return resultList
        }
    }
}
