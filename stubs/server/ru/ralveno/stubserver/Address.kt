// Stands for: the bank's address suggestions (suggest/address), answered from a small address directory.
// Shapes from ru.ralveno.api.SuggestAddressApi, ru.ralveno.data.models.suggest.AddressRequestModel and the
// "suggestions"/"data" keys read by ru.ralveno.data.models.postbankdbo.model.common.SuggestionsResponse.
package ru.ralveno.stubserver

/** One address of the directory: its full text and its KLADR parts (dadata-style keys). */
class Address(val value: String, val data: Map<String, String>)

fun addressRoutes(srv: BankServer) {
    val city = mapOf("region" to "Москва", "region_kladr_id" to "7700000000000", "city" to "Москва", "city_type" to "г",
        "city_kladr_id" to "7700000000000", "kladr_id" to "7700000000000", "okato" to "45000000000", "postal_code" to "101000")
    val directory = mutableListOf(
        Address("г Москва", city),
        Address("г Москва, ул Тверская, д 7 стр 1, кв 12", city + mapOf("street" to "Тверская", "street_type" to "ул",
            "street_kladr_id" to "77000000000287700", "kladr_id" to "7700000000028770023", "house" to "7", "block" to "1",
            "block_type" to "стр", "flat" to "12", "postal_code" to "125009", "geo_lat" to "55.7601", "geo_lon" to "37.6107")),
        Address("Московская обл, г Химки, мкр Сходня", mapOf("region" to "Московская", "region_kladr_id" to "5000000000000",
            "area" to "г Химки", "settlement" to "Сходня", "settlement_type" to "мкр", "settlement_kladr_id" to "5000002600100",
            "settlement_with_type" to "мкр Сходня", "kladr_id" to "5000002600100", "postal_code" to "141420"))
    )
    // Every word of the query must start a word of the address; a "city" bound keeps the cities themselves
    // (a city, no settlement or street).
    srv.route("POST", "suggest/address", auth = false) { c ->
        val words = c.str("query").orEmpty().lowercase().split(" ", ",").filter { it.isNotBlank() }
        val cityOnly = c.obj.getAsJsonObject("to_bound")?.get("value")?.asString == "city"
        val count = c.obj.get("count")?.asInt ?: 10
        val found = directory.filter { a ->
            val own = a.value.lowercase().split(" ", ",").filter { it.isNotBlank() }
            words.all { w -> own.any { it.startsWith(w) } } && (!cityOnly || ("city" in a.data && "street" !in a.data && "settlement" !in a.data))
        }.take(count)
        ok(json("suggestions" to found.map { mapOf("value" to it.value, "unrestricted_value" to it.value, "data" to it.data) }))
    }
}
