/*
 * Builds a dashboard services tree from a Gson JSON object. The outer model reads a total count
 * and a "groups" array, each group parses its own "items" array, and both levels are sorted
 * ascending by their order field. Groups without items are dropped while parsing. containsProduct
 * then walks this tree looking for an item whose type text contains a product code.
 */
package ru.ralveno.data.models.dashboard

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class ServicesModel(
    var totalRibbonCount: Int = 0,
    var groups: MutableList<Groups>? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        totalRibbonCount = JsonUtils.getIntOrDefault(jsonObject, "totalRibbonCount", 0)
        val groups = JsonUtils.getJsonArrayOrDefault(jsonObject, "groups", null)

        // groups is set to an empty list even when the "groups" array is missing, so after this
        // constructor callers see an empty list rather than null.
        this.groups = ArrayList()
        if (groups != null) {
            for (group in groups) {
                val g = Groups(group.asJsonObject)
                // A group whose "items" array is missing or empty is skipped, so only groups that
                // have entries are kept.
                if (g.items == null || g.items!!.isEmpty()) continue
                this.groups?.add(g)
            }

            // Sorting goes through Groups.compareTo, so the lowest order comes first, and equal
            // orders keep their JSON order because the sort is stable.
            this.groups?.sort()
        }
    }

    /**
     * Метод проверяет, есть ли в сервисах продукт с переданным кодом Продукта.
     * @param product Код Продукта
     * @return True - если продукт есть в сервисах, False - если в сервисах продукта нет.
     */
    fun containsProduct(product: String?): Boolean {
        if (product == null) return false

        if (groups == null || groups!!.isEmpty()) return false

        for (group in groups!!) {
            if (group.items == null) continue

            for (item in group.items!!) {
                // This is a substring test, so a type "CARD_DEBIT" matches both "CARD" and
                // "DEBIT", and an empty product string matches any non-null type.
                val isContains = item.type != null && item.type!!.contains(product)
                if (isContains) return true
            }
        }

        return false
    }

    @Parcelize
    class Groups(
        var order: Int = 0,
        var image: String? = null,
        var ribbonCount: Int = 0,
        var label: String? = null,
        var items: MutableList<Items>? = null
    ) : BaseModel(), Comparable<Groups> {

        /**
         * Compares by order alone: orders 3 and 1 give 1, so the group with order 1 sorts first,
         * and equal orders give 0.
         */
        override fun compareTo(o: Groups): Int {
            return if (this.order > o.order) 1
            else if (this.order < o.order) -1
            else 0
        }

        constructor(jsonObject: JsonObject?) : this() {
            order = JsonUtils.getIntOrDefault(jsonObject, "order", 0)
            image = JsonUtils.getStringOrDefault(jsonObject, "image", "")
            ribbonCount = JsonUtils.getIntOrDefault(jsonObject, "ribbonCount", 0)
            label = JsonUtils.getStringOrDefault(jsonObject, "label", "")

            val items = JsonUtils.getJsonArrayOrDefault(jsonObject, "items", null)
            this.items = ArrayList()
            if (items != null) {
                for (item in items) {
                    this.items?.add(Items(item.asJsonObject))
                }

                this.items?.sort()
            }
        }
    }

    @Parcelize
    class Items(
        var sectionTop: String? = null,
        var order: Int = 0,
        var type: String? = null,
        var image: String? = null,
        var sectionBottom: String? = null
    ) : BaseModel(), Comparable<Items> {

        override fun compareTo(o: Items): Int {
            return if (this.order > o.order) 1
            else if (this.order < o.order) -1
            else 0
        }

        constructor(jsonObject: JsonObject?) : this() {
            // With a null object every field keeps its default (null strings, order 0), while a
            // present object asks JsonUtils for "" as the string default.
            if (jsonObject == null) return

            sectionTop = JsonUtils.getStringOrDefault(jsonObject, "sectionTop", "")
            order = JsonUtils.getIntOrDefault(jsonObject, "order", 0)
            type = JsonUtils.getStringOrDefault(jsonObject, "type", "")
            image = JsonUtils.getStringOrDefault(jsonObject, "image", "")
            sectionBottom = JsonUtils.getStringOrDefault(jsonObject, "sectionBottom", "")
        }
    }
}
