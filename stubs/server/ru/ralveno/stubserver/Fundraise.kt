// Stands for: the bank's fundraise service (fundraiseservice/api/*): phones checked against the bank's clients,
// fundraises created from their orders, read back by their owner (and listed on the dashboard, dashboardFundraises) and closed.
// Shapes from ru.ralveno.data.api.FundraiseApiService, FundraiseRequestModel/OrderRequestModel, FundraiseDetailed/Order, CheckedPhone.
package ru.ralveno.stubserver

import com.google.gson.JsonObject

private val fundraiseStates = java.util.WeakHashMap<BankState, LinkedHashMap<String, Pair<String, JsonObject>>>()

/** The bank's fundraises: id -> (owner client id, FundraiseDetailed). */
private val BankState.fundraises get() = synchronized(fundraiseStates) { fundraiseStates.getOrPut(this) { LinkedHashMap() } }

/** The client's fundraises as the dashboard lists them (FundraiseGeneral): closed once every order is, the sums from the orders. */
fun BankState.dashboardFundraises(clientId: String) = fundraises.values.filter { it.first == clientId }.map { (_, f) ->
    val orders = f.getAsJsonArray("orders").map { it.asJsonObject }
    fun sum(key: String) = orders.sumOf { it.get(key)?.takeIf { v -> !v.isJsonNull }?.asString?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO }
        .stripTrailingZeros().toPlainString()
    json("id" to f.get("id").asString, "name" to f.get("name").asString, "date" to f.get("date").asString, "ordersCount" to orders.size,
        "status" to if (orders.all { it.get("orderStatus").asString == "CLOSED" }) "CLOSED" else "NEW",
        "amountNeed" to (f.get("amount")?.takeIf { !it.isJsonNull }?.asString ?: sum("orderAmountNeed")), "amountPaid" to sum("orderAmountPaid"))
}

fun fundraiseRoutes(srv: BankServer) {
    val fundraises = srv.state.fundraises

    srv.route("GET", "fundraiseservice/api/checkPhones") { c ->
        val known = c.state.clients.values.map { it.phone }.toSet()
        ok(c.query("phones").orEmpty().split(",").filter { it.isNotBlank() }
            .map { json("phone" to it, "hasCurrentAndDboAgreement" to (it in known)) })
    }
    srv.route("POST", "fundraiseservice/api/createFundraise") { c ->
        val name = c.str("fundraiseName")?.takeIf { it.isNotBlank() } ?: return@route fail(400, "Fundraise name is required")
        val orders = c.obj.getAsJsonArray("orders")?.map { it.asJsonObject }.orEmpty()
        if (orders.isEmpty()) return@route fail(400, "A fundraise needs at least one payer")
        val id = c.state.nextId("f")
        val detailed = json(
            "id" to id, "name" to name, "amount" to c.str("fundraiseAmount"), "date" to isoDate(System.currentTimeMillis()),
            "orders" to orders.map { o ->
                json("id" to c.state.nextId("o"), "orderName" to o.get("orderName")?.asString, "orderType" to o.get("orderIntType")?.asString,
                    "orderIntValue" to o.get("orderIntValue")?.asString, "orderStatus" to "NEW",
                    "orderAmountNeed" to o.get("orderAmountNeed")?.asString, "orderAmountPaid" to "0")
            },
            "receipts" to (c.obj.get("receipts") ?: emptyList<Any>()), "photos" to (c.obj.get("photos") ?: emptyList<Any>())
        )
        fundraises[id] = c.client.id to detailed
        ok(detailed)
    }
    srv.route("GET", "fundraiseservice/api/fundraise") { c ->
        val (owner, detailed) = fundraises[c.query("fundraiseId")] ?: return@route fail(404, "No such fundraise")
        if (owner != c.client.id) fail(404, "No such fundraise") else ok(detailed)
    }
    srv.route("PATCH", "fundraiseservice/api/changeStatusFundraise") { c ->
        val (owner, detailed) = fundraises[c.query("id")]?.takeIf { it.first == c.client.id } ?: return@route fail(404, "No such fundraise")
        detailed.getAsJsonArray("orders").forEach { it.asJsonObject.addProperty("orderStatus", "CLOSED") }
        ok(json())
    }
}
