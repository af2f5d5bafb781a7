/*
 * PromoModel holds one promotional item read from a JSON object. The companion's parsePromosResult
 * walks an "items" array and builds a model for each element through the JSON constructor, with
 * expansion off. That constructor maps string codes to the nested enums through case-insensitive
 * fromString lookups that fall back to kUndefined, parses two ISO dates, and collects view
 * sequences and lowercase-keyed parameters. processText later fills bracketed placeholders in
 * display text from those parameters.
 */
package ru.ralveno.data.models.promo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException
import ru.ralveno.utils.text.AdvancedTxtUtils
import ru.ralveno.utils.text.DateUtils

/**
 * Every property has a default, so the JSON constructor can delegate to this() to get an empty
 * model and then assign each field from the source object.
 */
@Deprecated(message = "Maybe will delete later")
@Parcelize
class PromoModel(
    var id: String = "",
    var personalId: String? = null,
    var type: Type? = null,
    var sortOrder: Int = 0,
    var category: Category? = null,
    var serviceId: String? = null,
    private var mExpanded: Boolean? = false,

    var startAt: Date? = null,
    var expires: Date? = null,

    var state: State? = null,
    var area: Area? = null,
    var templateId: String = "",

    private var viewSequences: MutableList<ViewSequenceModel>? = null,

    var params: HashMap<String, String>? = null,

    var productTerms: ProductTermsModel? = null
) : BaseModel() {

    companion object {
        @Throws(JsonValidationException::class)
        fun parsePromosResult(result: JsonObject?): List<PromoModel> {
            // A missing "items" key yields the empty default array, so the result is an empty list
            // rather than an error.
            val items = JsonUtils.getJsonArrayOrDefault(result, "items", JsonArray())
            val promos = ArrayList<PromoModel>()
            if (items != null) {
                for (item in items) {
                    // Each element must be a JSON object, because Gson's asJsonObject throws for
                    // anything else. Passing false means promos built here never get productTerms.
                    promos.add(PromoModel(item.asJsonObject, false))
                }
            }
            return promos
        }
    }

    /**
     * mKey is the wire string. toString returns it, and fromString builds its lookup table from
     * toString.
     */
    enum class Type(private val mKey: String) {
        kPersonal("personal"), kPublic("public"), kUndefined("");

        companion object {

            private var mValuesMap: MutableMap<String, Type> = HashMap()

            /**
             * The table is filled on the first call. Input and keys are both lowercased, so
             * "PERSONAL" maps to kPersonal. Null or empty input, or an unknown code, gives
             * kUndefined.
             */
            fun fromString(value: String?): Type {

                if (mValuesMap.isEmpty()) {
                    for (v in values()) {
                        mValuesMap[v.toString().lowercase(Locale.getDefault())] = v
                    }
                }

                val result: Type? = if (value.isNullOrEmpty()) {
                    kUndefined
                } else {
                    mValuesMap[value.lowercase(Locale.getDefault())]
                }

                return result ?: kUndefined
            }
        }

        override fun toString() = mKey
    }

    enum class Category(private val mKey: String) {
        kProduct("product"), kOther("other"), kUndefined("");

        companion object {

            private var mValuesMap: MutableMap<String, Category> = HashMap()

            fun fromString(value: String?): Category {

                if (mValuesMap.isEmpty()) {
                    for (v in values()) {
                        mValuesMap[v.toString().lowercase(Locale.getDefault())] = v
                    }
                }

                val result: Category? = if (value.isNullOrEmpty()) {
                    kUndefined
                } else {
                    mValuesMap[value.lowercase(Locale.getDefault())]
                }

                return result ?: kUndefined
            }
        }

        override fun toString() = mKey
    }

    enum class State(private val mKey: String) {
        kRejected("rejected"), kAccepted("accepted"), kUndefined("undefined"), kEmpty("");

        companion object {

            private var mValuesMap: MutableMap<String, State> = HashMap()

            fun fromString(value: String?): State {

                if (mValuesMap.isEmpty()) {
                    for (v in values()) {
                        mValuesMap[v.toString().lowercase(Locale.getDefault())] = v
                    }
                }

                // An empty or null state resolves to kUndefined, not kEmpty, because the emptiness
                // check runs before the map lookup.
                val result: State? = if (value.isNullOrEmpty()) {
                    kUndefined
                } else {
                    mValuesMap[value.lowercase(Locale.getDefault())]
                }

                return result ?: kUndefined
            }
        }

        override fun toString() = mKey
    }

    enum class Area(private val mKey: String) {
        /**
         * The mixed-case keys still match, because lookup lowercases both sides:
         * "Dashboard_Popup_Closable" and "dashboard_popup_closable" both resolve to
         * kDashboardPopupClosable.
         */
        kDashboardPopup("dashboard_popup"), kDashboardPopupClosable("dashboard_popup_Closable"),
        kDashboardBanner("dashboard_banner"), kDashboardBannerClosable("dashboard_banner_Closable"),
        kTimelineBanner("timeline_banner"), kTimelineBannerClosable("timeline_banner_Closable"),
        kPaymentsBlock("operations_block"), kPaymentsBlockClosable("operations_block_Closable"),
        kUndefined("");

        companion object {

            private var mValuesMap: MutableMap<String, Area> = HashMap()

            fun fromString(value: String?): Area {

                if (mValuesMap.isEmpty()) {
                    for (v in values()) {
                        mValuesMap[v.toString().lowercase(Locale.getDefault())] = v
                    }
                }

                val result: Area? = if (value.isNullOrEmpty()) {
                    kUndefined
                } else {
                    mValuesMap[value.lowercase(Locale.getDefault())]
                }

                return result ?: kUndefined
            }
        }

        override fun toString() = mKey
    }

    /**
     * The expanded flag is stored and also decides whether productTerms is read from the source.
     */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject?, expanded: Boolean) : this() {
        this.id = JsonUtils.getString(sourceObject, "id")
        this.personalId = JsonUtils.getStringOrDefault(sourceObject, "personalId", "")
        this.type = PromoModel.Type.fromString(JsonUtils.getString(sourceObject, "type"))
        this.sortOrder = JsonUtils.getIntOrDefault(sourceObject, "sortOrder", 0)
        this.category = PromoModel.Category.fromString(JsonUtils.getString(sourceObject, "category"))
        this.serviceId = JsonUtils.getStringOrDefault(sourceObject, "serviceId", "")
        this.mExpanded = expanded

        // If the date fails to parse, startAt stays null. Only ParseException is swallowed; any
        // other exception still propagates.
        try {
            startAt = DateUtils.Parse.parseIsoWithZone(JsonUtils.getString(sourceObject, "startAt"))
        } catch (e: ParseException) {
            // no-op
        }

        try {
            expires = DateUtils.Parse.parseIsoWithZone(JsonUtils.getString(sourceObject, "expires"))
        } catch (e: ParseException) {
            // no-op
        }

        // A missing state falls back to "", which resolves to kUndefined.
        this.state = PromoModel.State.fromString(JsonUtils.getStringOrDefault(sourceObject, "state", ""))
        this.area = PromoModel.Area.fromString(JsonUtils.getString(sourceObject, "area"))
        this.templateId = JsonUtils.getString(sourceObject, "templateId")
        this.viewSequences = ArrayList()
        // Each entry goes through ViewSequenceModel's constructor, so one malformed entry makes
        // this whole constructor throw JsonValidationException.
        JsonUtils.getJsonArrayOrDefault(sourceObject, "viewSequence", JsonArray())?.let { items ->
            for (item in items) {
                this.viewSequences?.add(ViewSequenceModel(item.asJsonObject))
            }
        }

        this.params = HashMap()

        JsonUtils.getJsonArrayOrDefault(sourceObject, "parameters", JsonArray())?.let { items ->
            for (item in items) {
                val param = item.asJsonObject

                // Names are lowercased when stored so that processText, which lowercases
                // placeholder names, matches them case-insensitively. If two parameters share a
                // name, the later one overwrites the earlier.
                val key = JsonUtils.getStringOrDefault(param, "name", "")?.lowercase(Locale.getDefault())
                val value = JsonUtils.getStringOrDefault(param, "value", "")

                this.params?.let {
                    // the parameter name may be missing, the entry is stored anyway
                    @Suppress("UNCHECKED_CAST")
                    (it as MutableMap<String?, String?>)[key] = value
                }
            }
        }

        // productTerms is parsed only when both the flag is set and the key is present; otherwise
        // it stays null.
        if (expanded && sourceObject != null && sourceObject.has("productTerms")) {
            productTerms = ProductTermsModel(JsonUtils.getJsonObject(sourceObject, "productTerms"))
        }
    }

    /**
     * Callers get the same list typed as read-only List, so they cannot add entries through this
     * reference.
     */
    fun getViewSequences(): List<ViewSequenceModel>? = viewSequences

    @Parcelize
    class ViewSequenceModel(
        var templateId: String = "",
        var sortOrder: Int = 0
    ) : BaseModel() {

        @Throws(JsonValidationException::class)
        constructor(sourceObject: JsonObject?) : this() {
            // Any failure, including a missing sortOrder read through the non-defaulting getInt,
            // is rewrapped as JsonValidationException for the caller.
            try {
                this.templateId = JsonUtils.getString(sourceObject, "templateId")
                this.sortOrder = JsonUtils.getInt(sourceObject, "sortOrder")
            } catch (e: Exception) {
                throw JsonValidationException(e)
            }
        }

    }

    /**
     * Placeholders look like [name]. With params {"amount" -> "500"}, "Get [Amount] now" becomes
     * "Get 500 now". A placeholder with no matching parameter, or with an empty value, is left as
     * written.
     */
    fun processText(text: String, needProcessExtendedText: Boolean): CharSequence {
        var result = text
        val promoParams = params
        val p = Pattern.compile("\\[(.*?)\\]")
        // The matcher scans the original text, not result, so brackets inside substituted values
        // are never scanned again as placeholders.
        val m = p.matcher(result)

        while (m.find()) {
            val param = m.group(1)
            var replacement: String? = null

            promoParams?.let {p ->
                replacement = p[param?.lowercase(Locale.getDefault())]
            }

            replacement?.let {
                if (it.isNotEmpty()) {
                    val regex = "\\[" + param + "\\]"
                    // Every occurrence of this placeholder is replaced at once. escapeReplacement
                    // keeps "$" and "\" in the value literal.
                    result = result.replace(Regex(regex), Regex.escapeReplacement(replacement!!))
                }
            }
        }

        // When extended processing is requested, the substituted text goes through
        // AdvancedTxtUtils.formatRubleText with false as its second argument.
        return if (needProcessExtendedText) AdvancedTxtUtils.formatRubleText(result, false) else result
    }

    /**
     * This method and the three below return fixed values, whatever data the promo holds.
     */
    fun getTopUpAccountNum(): String {
        return "TOP_UP"
    }

    fun getTopUpDate(): String {
        return "TOP_UP_DATE"
    }

    fun getTopUpAmount(): Float {
        return 100000f
    }

    fun isTopUpLoan(): Boolean {
        return false
    }

}
