/*
 * Describes one payment service entry: a name, lists of payment system and product id strings, and
 * a priority. The JSON constructor rebuilds both lists from their arrays, and the getters return
 * them typed as List.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class MobilePayServiceItemsModel(
    var name: String? = null,
    var mPaymentSystem: MutableList<String>? = ArrayList<String>(),
    private var mProductId: MutableList<String>? = ArrayList<String>(),
    var priority: Int = 0
) : BaseModel() {
    constructor(jsonObject: JsonObject?) : this(){
        name = JsonUtils.getStringOrDefault(jsonObject, "name", "");
        // If the array is missing, it falls back to an empty one, so the loop adds nothing and the
        // list stays empty.
        var itemsArray: Iterable<JsonElement> = JsonUtils.getJsonArrayOrDefault(jsonObject, "paymentSystem", JsonArray()) ?: ArrayList<JsonElement>();
        this.mPaymentSystem = mutableListOf<String>();
        // Each element is read with asString, so the array must hold primitives; for example,
        // ["card","wallet"] gives two entries.
        itemsArray.forEach { element -> mPaymentSystem?.add(element.asString);}
        itemsArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "productId", JsonArray()) ?: ArrayList<JsonElement>();
        this.mProductId = mutableListOf<String>();
        itemsArray.forEach { element -> mProductId?.add(element.asString);}
        priority = JsonUtils.getIntOrDefault(jsonObject, "priority", 0);
    }

    fun getPaymentSystem(): List<String>? {
        return mPaymentSystem;
    }

    fun getProductId(): List<String>? {
        return mProductId;
    }
}
