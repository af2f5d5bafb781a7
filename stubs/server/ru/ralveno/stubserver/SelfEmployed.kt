// Stands for: the bank's self-employed (tax on professional income) service: the client's registration with the tax
// service (FNS) and receipts issued by the client and registered there. Shapes from ru.ralveno.api.SelfemployedApiService,
// BillBodyRequest, SelfEmployedMakeBillResponse, ReceiptsResponse/SelfEmployedReceiptListResponse, SelfEmployedClientResponse,
// SelfEmployedIsSelfEmployedResponse, SelfEmployedOtherInfoResponse, FinishRegistrationRequest, TaxInfo,
// SelfEmployedClientInfoFromFNSResponse, TemplatesResponse, FtsNotificationCountResponse and PaymentDocumentsResponse.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The client's standing with the tax service: NEW, IN_PROGRESS (applied, confirmed one request later) or COMPLETED. */
class TaxpayerRegistration(var status: String = "NEW", var activities: List<String> = emptyList(), var region: String? = null)

/** The clients' registrations, per bank (the more tab's menu offers the registration or the account by it). */
private val registrations = WeakHashMap<BankState, HashMap<String, TaxpayerRegistration>>()
fun BankState.taxpayer(clientId: String) = synchronized(registrations) { registrations.getOrPut(this) { HashMap() } }.getOrPut(clientId) { TaxpayerRegistration() }

/** Kinds of activity under their groups (the groups, 10 and 20, are headers and can't be chosen). */
private val activityGroups = listOf("10" to "Services", "20" to "Crafts")
private val activityKinds = listOf("1" to "Tutoring", "2" to "Translation", "3" to "Photography", "4" to "Repair")
private fun groupOf(kind: String) = if (kind == "4") "20" else "10"
private val taxRegions = listOf("45000000" to "Moscow", "40000000" to "Saint Petersburg", "46000000" to "Moscow region")

/** The client's INN as the tax service knows it: 12 digits made from the client's phone. */
fun innOf(c: Client) = ("77" + c.phone.filter { it.isDigit() }).takeLast(12).padStart(12, '7')

class Receipt(val id: String, val clientId: String, val incomeType: String, val customerInn: String?,
              val services: List<Map<String, Any>>, val sum: Double, var status: String = "NEW",
              val time: Long = System.currentTimeMillis())

fun selfEmployedRoutes(srv: BankServer) {
    val receipts = LinkedHashMap<String, Receipt>()
    fun reg(c: Call) = c.state.taxpayer(c.client.id)
    fun account(c: Call) = c.state.productsOf(c.client.id).first { it.type == "current" }
    // The tax due is paid through the catalogue's tax service (features.selfEmployed.params.serviceId).
    srv.state.settings.getOrPut("features") { json() }.add("selfEmployed", json("params" to mapOf("serviceId" to "tax")))

    srv.route("GET", "selfemployedservice/clientInfo") { c ->
        val a = account(c)
        ok(json("account" to a.number, "agreeId" to a.id, "birthDate" to "1990-01-01", "docSeries" to "4510", "docNumber" to c.client.phone.takeLast(6),
            "firstName" to c.client.firstName, "lastName" to c.client.lastName, "secondName" to null, "inn" to innOf(c.client), "phoneNumber" to c.client.phone))
    }
    // The tax service confirms an application the next time the bank asks it.
    srv.route("GET", "selfemployedservice/isSelfEmployed") { c ->
        val r = reg(c)
        val status = r.status
        if (status == "IN_PROGRESS") r.status = "COMPLETED"
        ok(json("status" to status, "description" to null))
    }
    srv.route("GET", "selfemployedservice/checkReg") { c ->
        if (c.query("inn") != innOf(c.client)) return@route fail(422, "The INN does not belong to the client")
        ok(gson.toJson(when (reg(c).status) { "COMPLETED" -> "TAXPAYER_UNBOUND"; "IN_PROGRESS" -> "TAXPAYER_APPLIED"; else -> "TAXPAYER_UNREGISTERED" }))
    }
    srv.route("GET", "selfemployedservice/otherInfo") { _ ->
        ok(json("activities" to activityGroups.map { (id, n) -> mapOf("id" to id, "name" to n, "parentId" to null, "isActive" to true) } +
            activityKinds.map { (id, n) -> mapOf("id" to id, "name" to n, "parentId" to groupOf(id), "isActive" to true) },
            "regions" to taxRegions.map { (o, n) -> mapOf("oktmo" to o, "name" to n) }))
    }
    srv.route("POST", "selfemployedservice/finishRegistration") { c ->
        val acts = c.obj.getAsJsonObject("activities")
        val kinds = acts?.getAsJsonArray("activities")?.map { it.asString }.orEmpty()
        val region = acts?.get("region")?.takeIf { !it.isJsonNull }?.asString
        if (c.obj.getAsJsonObject("personalInfo")?.get("inn")?.asString != innOf(c.client)) return@route fail(422, "The INN does not belong to the client")
        if (kinds.isEmpty() || kinds.any { k -> activityKinds.none { it.first == k } }) return@route fail(422, "Choose your kinds of activity")
        if (taxRegions.none { it.first == region }) return@route fail(422, "Choose the region of your activity")
        val r = reg(c)
        r.activities = kinds; r.region = region
        if (r.status == "NEW") r.status = "IN_PROGRESS"
        ok(json())
    }
    srv.route("GET", "selfemployedservice/api/v2/info") { c ->
        val r = reg(c)
        if (r.status == "NEW") return@route fail(404, "The client is not registered as self-employed")
        r.status = "COMPLETED" // an application the tax service holds is confirmed when the bank asks for it
        ok(json("title" to "Profile", "notifications" to emptyList<Any>(), "modals" to emptyList<Any>(), "buttons" to emptyList<Any>(),
            "data" to json("personalInformation" to json("inn" to innOf(c.client), "phone" to c.client.phone, "account" to account(c).number, "agreeId" to account(c).id),
                "selfEmployedActivity" to json("activities" to activityKinds.filter { it.first in r.activities }.map { (id, n) -> mapOf("id" to id.toInt(), "name" to n) },
                    "region" to taxRegions.firstOrNull { it.first == r.region }?.let { (o, n) -> mapOf("oktmo" to o, "name" to n) }))))
    }
    srv.route("GET", "selfemployedservice/api/v2/documents") { _ ->
        ok(json("title" to "Documents", "data" to json("documents" to listOf(
            mapOf("id" to "offer", "title" to "Service terms", "link" to "${srv.baseUrl}selfemployedservice/documents/offer.pdf")))))
    }
    srv.route("GET", "selfemployedservice/notificationsCount") { _ -> ok(json("notificationsCounter" to 0)) }
    // The client's tax by month ("MM.yyyy"): 4% of income from individuals, 6% from companies and entrepreneurs.
    fun monthOf(time: Long) = java.text.SimpleDateFormat("MM.yyyy", java.util.Locale.US).format(java.util.Date(time))
    fun taxes(c: Call) = receipts.values.filter { it.clientId == c.client.id }.groupBy { monthOf(it.time) }
        .mapValues { (_, own) -> Math.round(own.sumOf { it.sum * if (it.incomeType == "FROM_INDIVIDUAL") 0.04 else 0.06 } * 100) / 100.0 }
    // A month's tax is due by the 28th of the next month.
    fun dueOf(month: String) = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Europe/Moscow")).apply { time = java.text.SimpleDateFormat("MM.yyyy", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("Europe/Moscow") }.parse(month)
        add(java.util.Calendar.MONTH, 1); set(java.util.Calendar.DAY_OF_MONTH, 28) }.timeInMillis
    fun debtOf(tax: Map<String, Double>, now: String) = Math.round(tax.filterKeys { it != now }.values.sum() * 100) / 100.0
    // The current month's tax; the months before it are the debt.
    srv.route("GET", "selfemployedservice/taxInfo") { c ->
        val tax = taxes(c); val now = monthOf(System.currentTimeMillis())
        ok(json("taxInfo" to if (tax.isEmpty()) emptyList() else listOf(mapOf("sum" to (tax[now] ?: 0.0), "period" to now, "dueDate" to isoDate(dueOf(now)),
            "debt" to debtOf(tax, now), "penalties" to 0.0, "overpayment" to 0.0))))
    }
    // The payment orders for the tax (TAX, the current month) and the debt (DEBT, the months before), made out to the tax service.
    srv.route("GET", "selfemployedservice/paymentDocuments") { c ->
        val tax = taxes(c); val now = monthOf(System.currentTimeMillis()); val r = reg(c)
        fun doc(type: String, amount: Double, month: String) = mapOf("type" to type, "address" to (taxRegions.firstOrNull { it.first == r.region }?.second ?: ""),
            "amount" to String.format(java.util.Locale.US, "%.2f", amount), "code101" to "13", "code106" to if (type == "TAX") "ТП" else "ЗД",
            "code107" to "МС.$month", "code110" to "", "documentIndex" to ("1820" + month.filter { it.isDigit() } + innOf(c.client)).take(20),
            "fullName" to "${c.client.lastName} ${c.client.firstName}", "inn" to innOf(c.client), "kbk" to "18210506000011000110", "oktmo" to (r.region ?: ""),
            "recipient" to "Federal Treasury (Tax Service)", "recipientAccountNumber" to "03100643000000018500", "recipientBankAccountNumber" to "40102810445370000059",
            "recipientBankBik" to "004525988", "recipientBankName" to "Treasury branch of the Central Bank", "recipientInn" to "7727406020", "recipientKpp" to "770801001",
            "dueDate" to isoDate(dueOf(month)), "createTime" to isoDate(System.currentTimeMillis()), "sourceId" to (month.takeLast(4) + month.take(2)).toLong())
        ok(json("documentList" to listOfNotNull(tax[now]?.takeIf { it > 0 }?.let { doc("TAX", it, now) },
            tax.keys.firstOrNull { it != now }?.let { doc("DEBT", debtOf(tax, now), it) })))
    }
    // A receipt is created at once and then registered with the FNS, which takes one request round.
    srv.route("POST", "selfemployedservice/createReceipt") { c ->
        val services = c.obj.getAsJsonArray("services")?.map { it.asJsonObject }.orEmpty().map { s ->
            mapOf("serviceName" to (s.get("serviceName")?.asString ?: ""), "sum" to (s.get("sum")?.asDouble ?: 0.0),
                "quantity" to (s.get("quantity")?.asInt ?: 1))
        }
        if (services.isEmpty() || services.any { (it["sum"] as Double) <= 0 || (it["quantity"] as Int) <= 0 })
            return@route fail(400, "A receipt needs services with a positive sum and quantity", "REQUEST_VALIDATION_ERROR")
        val r = Receipt(c.state.nextId("rcpt"), c.client.id, c.str("incomeType") ?: "FROM_INDIVIDUAL", c.str("customerInn"),
            services, services.sumOf { (it["sum"] as Double) * (it["quantity"] as Int) })
        receipts[r.id] = r
        ok(json("receiptId" to r.id, "link" to "${srv.baseUrl}selfemployedservice/receipt/${r.id}/print"))
    }
    // While the client's receipts are being registered the list answers 202 (ask again later); by then they are.
    srv.route("GET", "selfemployedservice/receiptList") { c ->
        val own = receipts.values.filter { it.clientId == c.client.id }
        if (own.any { it.status == "NEW" }) {
            own.filter { it.status == "NEW" }.forEach { it.status = "COMPLETED" }
            return@route ok(JsonObject(), 202)
        }
        val key = c.query("searchKey").orEmpty().lowercase()
        val page = (c.query("pageNum")?.toIntOrNull() ?: 1).coerceAtLeast(1) // the app's first page is 1 (0 reads as 1)
        val from = parseDate(c.query("dateFrom")); val to = parseDate(c.query("dateTo"))?.plus(24 * 3600_000L - 1)
        val found = own.reversed().filter { r -> (key.isEmpty() || r.services.any { (it["serviceName"] as String).lowercase().contains(key) }) &&
            (from == null || r.time >= from) && (to == null || r.time <= to) }
        ok(json("receipts" to found.drop((page - 1) * 10).take(10).map {
            mapOf("receiptId" to it.id, "incomeType" to it.incomeType, "customerInn" to it.customerInn, "status" to it.status,
                "dateTime" to java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(java.util.Date(it.time)),
                "sum" to String.format(java.util.Locale.US, "%.2f", it.sum), "services" to it.services,
                "link" to "${srv.baseUrl}selfemployedservice/receipt/${it.id}/print")
        }))
    }
}
