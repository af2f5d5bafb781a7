/*
 * Builds one product from a JSON object, and parses a list of products from a response's items
 * array. Scalar fields are read with null or false defaults. Optional sections (loanTerms, limits,
 * descriptionList and the screen lists) are parsed only when their key is present, so an absent
 * key leaves the nullable field null rather than empty. In this class the ekas flag is only
 * forwarded to LoanTerms.
 */
package ru.ralveno.data.models.product

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException
import java.io.Serializable

class Product(
    json: JsonObject,
    ekas: Boolean
) : Serializable {

    val id: String?
    val name: String?
    val description: String?
    val productUrl : String?

    var productCode: String?

    val tariffUrl: String?

    val imageName: String?
    var smallImageName: String? = null
    val backgroundImageName: String?

    var defaultCardType : String? = null

    var loanTerms: LoanTerms? = null

    val isHidden: Boolean

    var individualDesign = false

    val type: ProductType

    var limits: MutableList<LoanAmountLimit>? = null

    var descriptionList: List<Description>? = null

    var alterScreen: List<Int>? = null

    var anketaScreen: List<Int>? = null

    var calculatorScreen: List<Int>? = null

    var confirmationScreen: List<Int>? = null

    enum class ProductType {
        LOAN, CARD, CURRENT, WALLET, UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive: "loan" gives LOAN, but "Loan", null or any
             * unknown string gives UNKNOWN.
             */
            fun fromString(typeStr: String?): ProductType {
                return when (typeStr) {
                    "wallet" -> WALLET
                    "card" -> CARD
                    "loan" -> LOAN
                    "current" -> CURRENT
                    else -> UNKNOWN
                }
            }
        }
    }

    init {
        id = JsonUtils.getStringOrDefault(json, "id", null)
        name = JsonUtils.getStringOrDefault(json, "name", null)
        description = JsonUtils.getStringOrDefault(json, "description", null)
        productUrl = JsonUtils.getStringOrDefault(json, "productUrl", null)
        productCode = JsonUtils.getStringOrDefault(json, "productCode", null)
        tariffUrl = JsonUtils.getStringOrDefault(json, "tariffUrl", null)

        imageName = JsonUtils.getStringOrDefault(json, "imageName", null)
        smallImageName = JsonUtils.getStringOrDefault(json, "smallImageName", null)
        backgroundImageName = JsonUtils.getStringOrDefault(json, "backgroundImageName", null)

        defaultCardType = JsonUtils.getStringOrDefault(json, "defaultCardType", null)

        isHidden = JsonUtils.getBooleanOrDefault(json, "hidden", false)
        type = ProductType.fromString(JsonUtils.getStringOrDefault(json, "type", null))

        // Without the key, individualDesign keeps its false initializer.
        if (json.has("individualDesign")) individualDesign = JsonUtils.getBooleanOrDefault(json, "individualDesign", false)

        if (json.has("loanTerms")) {
            loanTerms = LoanTerms(JsonUtils.getJsonObjectOrDefault(json, "loanTerms", JsonObject()), ekas)
        }

        // When the limits key exists, the list is created before reading, so a limits object
        // without items leaves an empty list, not null. Items are read from limits.items, and each
        // one must be a JSON object.
        if (json.has("limits")) {
            limits = mutableListOf()
            JsonUtils.getJsonArrayOrDefault(JsonUtils.getJsonObject(json, "limits"), "items", JsonArray())?.forEach {
                limits?.add(LoanAmountLimit(it.asJsonObject))
            }
        }

        if (json.has("descriptionList")) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds a List<Description> and not a list of raw maps.
            val type = object : com.google.gson.reflect.TypeToken<List<Description>>() {}.type
            descriptionList = Gson().fromJson(json.get("descriptionList"), type)
        }

        if (json.has("alterScreen")) {
            // Each screen list is parsed the same way with a new Gson instance. An element that
            // can't be read as an Int makes Gson throw, and nothing here catches it.
            val type = object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
            alterScreen = Gson().fromJson(json.get("alterScreen"), type)
        }

        if (json.has("anketaScreen")) {
            val type = object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
            anketaScreen = Gson().fromJson(json.get("anketaScreen"), type)
        }

        if (json.has("calculatorScreen")) {
            val type = object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
            calculatorScreen = Gson().fromJson(json.get("calculatorScreen"), type)
        }

        if (json.has("confirmationScreen")) {
            val type = object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
            confirmationScreen = Gson().fromJson(json.get("confirmationScreen"), type)
        }

    }

    companion object {

        /**
         * Returns an empty list when items is absent or empty. Only JsonValidationException is
         * swallowed, which drops that item and keeps the rest in order. A non-object element makes
         * asJsonObject throw IllegalStateException, and that ends the whole parse.
         */
        fun parseProductsResult(json: JsonObject, ekas: Boolean): List<Product> {
            val list = mutableListOf<Product>()
            val itemsArray = json.getAsJsonArray("items")
            if (itemsArray == null || itemsArray.size() == 0) return list
            itemsArray.forEach {
                try {
                    val obj = it.asJsonObject
                    list.add(Product(obj, ekas))
                } catch (e: JsonValidationException) {

                }
            }
            return list
        }

    }

}
