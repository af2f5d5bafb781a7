// Stands for: the bank's self-employed (tax on professional income) service: receipts issued by the client and
// registered with the tax service (FNS). Shapes from ru.ralveno.api.SelfemployedApiService, BillBodyRequest,
// SelfEmployedMakeBillResponse and ReceiptsResponse/SelfEmployedReceiptListResponse.
package ru.ralveno.stubserver

import com.google.gson.JsonObject

class Receipt(val id: String, val clientId: String, val incomeType: String, val customerInn: String?,
              val services: List<Map<String, Any>>, val sum: Double, var status: String = "REGISTERING")

fun selfEmployedRoutes(srv: BankServer) {
    val receipts = LinkedHashMap<String, Receipt>()
    // A receipt is created at once and then registered with the FNS, which takes one request round.
    srv.route("POST", "selfemployedservice/createReceipt") { c ->
        val services = c.obj.getAsJsonArray("services")?.map { it.asJsonObject }.orEmpty().map { s ->
            mapOf("serviceName" to (s.get("serviceName")?.asString ?: ""), "sum" to (s.get("sum")?.asDouble ?: 0.0),
                "quantity" to (s.get("quantity")?.asInt ?: 1))
        }
        if (services.isEmpty() || services.any { (it["sum"] as Double) <= 0 || (it["quantity"] as Int) <= 0 })
            return@route fail(400, "A receipt needs services with a positive sum and quantity")
        val r = Receipt(c.state.nextId("rcpt"), c.client.id, c.str("incomeType") ?: "FROM_INDIVIDUAL", c.str("customerInn"),
            services, services.sumOf { (it["sum"] as Double) * (it["quantity"] as Int) })
        receipts[r.id] = r
        ok(json("receiptId" to r.id, "link" to "${srv.baseUrl}selfemployedservice/receipt/${r.id}/print"))
    }
    // While the client's receipts are being registered the list answers 202 (ask again later); by then they are.
    srv.route("GET", "selfemployedservice/receiptList") { c ->
        val own = receipts.values.filter { it.clientId == c.client.id }
        if (own.any { it.status == "REGISTERING" }) {
            own.forEach { it.status = "REGISTERED" }
            return@route ok(JsonObject(), 202)
        }
        val key = c.query("searchKey").orEmpty().lowercase()
        val page = (c.query("pageNum")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val found = own.reversed().filter { r -> key.isEmpty() || r.services.any { (it["serviceName"] as String).lowercase().contains(key) } }
        ok(json("receipts" to found.drop(page * 10).take(10).map {
            mapOf("receiptId" to it.id, "incomeType" to it.incomeType, "customerInn" to it.customerInn, "status" to it.status,
                "sum" to String.format(java.util.Locale.US, "%.2f", it.sum), "services" to it.services,
                "link" to "${srv.baseUrl}selfemployedservice/receipt/${it.id}/print")
        }))
    }
}
