// Stands for: the bank's services around payments: invoices and provider subscriptions (invoicingService), the client's
// addresses with their services (macrotemplate), quick pay / SBP settings and transfers (ipsservice) and scheduled
// payments (regular payments kept by the bank) and autopayments by template (scheduleService).
// Shapes from ru.ralveno.esia.api.PaymentsApiService, ru.ralveno.api.{InvoicesApi,MacroTemplatesApi,QuickPayApiService},
// payments.invoices.{Invoice,InvoiceDetailed,InvoiceCount,InvoicesCountDetailed}, subscriptions.Subscription,
// macroTemplates.MacroTemplatesModel, quickPay.{QuickPayResponse,SbpLastPaymentResponseItem}, auto_payments.AutoPayment.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** A provider the client subscribed to: the bank fetches its bills (invoices) for the account. */
class BillSubscription(val id: String, val clientId: String, val serviceId: String, val name: String, val account: String,
                       val category: String, var autoPay: Boolean = false)

class Bill(val id: Long, val clientId: String, val subscriptionId: String, val amount: Long, val billDate: Long,
           val description: String, var viewed: Boolean = false, var paid: Long? = null)

/** A service paid for at an address (a macro-template's service): a subscription's provider, or one the client added;
 *  the active ones are paid together. */
class AddressService(val id: String, val serviceId: String, val name: String, val inn: String?, val subscriptionId: String? = null,
                     var active: Boolean = true)

/** One of the client's addresses (a macro-template), the services paid for it and the recommendations the client hid. */
class PayAddress(val id: String, val clientId: String, var name: String, val address: String, val houseKladrId: String, val flat: String,
                 val services: MutableList<AddressService>, val hiddenRecommendations: MutableSet<String> = HashSet()) {
    val subscriptionIds get() = services.mapNotNull { it.subscriptionId }
}

class PaymentServicesState(s: BankState) {
    private var seq = 500L
    fun nextId() = ++seq
    val subscriptions = LinkedHashMap<String, BillSubscription>()
    val bills = LinkedHashMap<Long, Bill>()
    val addresses = LinkedHashMap<String, PayAddress>()
    /** Client id -> transfers by phone (SBP) allowed. */
    val ipsAllowed = HashMap<String, Boolean>()
    /** Client id -> this bank chosen as the default one for transfers by phone (ipsservice/api/customers/bank/select). */
    val ipsDefaultBank = HashMap<String, Boolean>()
    /** Client id -> the default-bank choice waiting for its SMS code: operation id, control value, code, attempts left. */
    val ipsIdentifications = HashMap<String, Array<String>>()
    /** Schedule id -> (client id, the regular payment as the app sent it, with its scheduleId). */
    val schedules = LinkedHashMap<String, Pair<String, JsonObject>>()
    /** Template id -> its autopayment by balance as set (amount, minBalance, maxMonthlyAmount); set means status ON. */
    val autopayments = LinkedHashMap<String, JsonObject>()

    /** A new subscription, with the provider's current bill issued at once. */
    fun subscribe(clientId: String, serviceId: String, name: String, account: String, category: String, bill: Long): BillSubscription {
        val sub = BillSubscription("sub${nextId()}", clientId, serviceId, name, account, category)
        subscriptions[sub.id] = sub
        val b = Bill(nextId(), clientId, sub.id, bill, System.currentTimeMillis() - 86_400_000L, "$name, account $account")
        bills[b.id] = b
        return sub
    }

    init {
        // The demo client pays electricity for his flat: one subscription, its bill, the address holding it.
        s.clients.values.firstOrNull()?.let { c ->
            val sub = subscribe(c.id, "electricity", "Electricity", "12345678", "utilities", 123_456)
            addresses["mt1"] = PayAddress("mt1", c.id, "Home", "Moscow, Lenina st. 1, flat 5", "7700000000000", "5",
                mutableListOf(AddressService("mts${nextId()}", sub.serviceId, sub.name, null, sub.id)))
        }
    }
}

private val servicesStates = WeakHashMap<BankState, PaymentServicesState>()
val BankState.paymentServices: PaymentServicesState
    get() = synchronized(servicesStates) { servicesStates.getOrPut(this) { PaymentServicesState(this) } }

private fun rub(kopecks: Long) = kopecks / 100.0

private fun billJson(b: Bill, p: PaymentServicesState, s: BankState): com.google.gson.JsonObject {
    val sub = p.subscriptions[b.subscriptionId]
    return json("id" to b.id, "payhubId" to b.id, "category" to sub?.category, "subscriptionName" to sub?.name, "amount" to rub(b.amount),
        "description" to b.description, "viewStatus" to if (b.viewed) "VIEWED" else "NEW", "billDate" to isoDate(b.billDate),
        "image" to sub?.serviceId, "extSystem" to "", "presentationValue" to sub?.account,
        "serviceId" to sub?.serviceId, "paid" to b.paid?.let { isoDate(it) })
}

/** The operator's limits of an autopayment by balance (OperatorConfig), offered for mobile top-ups only; null for other services. */
private fun operatorConfig(t: TemplateEntry, s: BankState): JsonObject? = if (s.services[t.serviceId]?.category != "mobile") null else
    json("minPayAmount" to 100, "maxPayAmount" to 5000, "minBalance" to listOf(50, 100, 200), "maxMonthlyAmount" to 15000)

/** The autopayment's params computed from the request, checked against the operator's limits; a refusal's message otherwise. */
private fun Call.autopaymentParams(config: JsonObject): Pair<JsonObject?, String?> {
    val amount = obj.get("amount")?.takeIf { !it.isJsonNull }?.asDouble ?: return null to "Enter the payment amount"
    val monthly = obj.get("maxMonthlyAmount")?.takeIf { !it.isJsonNull }?.asDouble ?: return null to "Enter the monthly limit"
    val minBalance = obj.get("minBalance")?.takeIf { !it.isJsonNull }?.asDouble ?: return null to "Choose the balance to top up below"
    if (amount < config.get("minPayAmount").asDouble || amount > config.get("maxPayAmount").asDouble)
        return null to "The payment amount must lie between ${config.get("minPayAmount")} and ${config.get("maxPayAmount")} RUB"
    if (monthly < amount || monthly > config.get("maxMonthlyAmount").asDouble)
        return null to "The monthly limit must lie between the payment amount and ${config.get("maxMonthlyAmount")} RUB"
    if (config.getAsJsonArray("minBalance").none { it.asDouble == minBalance }) return null to "The operator offers no such balance"
    return json("amount" to amount, "minBalance" to minBalance, "maxMonthlyAmount" to monthly) to null
}

private fun Call.openBills() = state.paymentServices.bills.values.filter { it.clientId == client.id && it.paid == null }

private fun Call.address() = state.paymentServices.addresses[path["id"]]?.takeIf { it.clientId == client.id }

fun paymentServiceRoutes(srv: BankServer) {
    // ---- invoices and subscriptions ----
    srv.route("GET", "invoicingService/invoice") { c -> ok(c.openBills().sortedByDescending { it.billDate }.map { billJson(it, c.state.paymentServices, c.state) }) }

    srv.route("GET", "invoicingService/invoice/{id}") { c ->
        val b = c.path["id"]?.toLongOrNull()?.let { c.state.paymentServices.bills[it] }?.takeIf { it.clientId == c.client.id }
            ?: return@route fail(404, "No such invoice")
        if (c.query("markAsViewed") == "true") b.viewed = true
        val sub = c.state.paymentServices.subscriptions[b.subscriptionId]
        ok(billJson(b, c.state.paymentServices, c.state).apply { add("invoiceData", gson.toJsonTree(listOf( // the bill's lines (InvoiceData)
            mapOf("displayName" to "Account", "value" to sub?.account, "sortOrder" to 1), mapOf("displayName" to "Amount", "value" to rub(b.amount).toString(), "sortOrder" to 2)))) })
    }

    srv.route("DELETE", "invoicingService/invoice/{id}") { c ->
        val p = c.state.paymentServices
        val b = c.path["id"]?.toLongOrNull()?.let { p.bills[it] }?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such invoice")
        p.bills.remove(b.id); ok()
    }

    srv.route("GET", "invoicingService/invoice/count") { c ->
        val open = c.openBills()
        ok(json("count" to open.size, "categoryCount" to open.groupBy { c.state.paymentServices.subscriptions[it.subscriptionId]?.category }
            .map { (cat, l) -> mapOf("count" to l.size, "categoryId" to cat) }))
    }

    srv.route("GET", "invoicingService/invoice/v2/count") { c ->
        val p = c.state.paymentServices
        val open = c.openBills()
        ok(json("count" to open.size, "sum" to rub(open.sumOf { it.amount }),
            "items" to open.map { b -> val sub = p.subscriptions[b.subscriptionId]
                mapOf("id" to b.id, "category" to sub?.category, "subscriptionName" to sub?.name, "amount" to rub(b.amount), "viewStatus" to if (b.viewed) "VIEWED" else "NEW") },
            "categoryCount" to open.groupBy { p.subscriptions[it.subscriptionId]?.category }.map { (cat, l) -> mapOf("count" to l.size, "categoryId" to cat) }))
    }

    srv.route("GET", "invoicingService/subscription") { c ->
        val p = c.state.paymentServices
        val cat = c.query("category")?.takeIf { it.isNotBlank() }
        ok(p.subscriptions.values.filter { it.clientId == c.client.id && (cat == null || it.category == cat) }.map { sub ->
            json("id" to sub.id, "name" to sub.name, "account" to sub.account, "presentationValue" to sub.account, "autoPay" to sub.autoPay,
                "categoryId" to sub.category, "image" to sub.serviceId, "serviceId" to c.state.services.keys.indexOf(sub.serviceId) + 1,
                "invoices" to mapOf("count" to c.openBills().count { it.subscriptionId == sub.id }))
        })
    }

    // ---- the client's addresses (macro-templates) ----
    srv.route("GET", "macrotemplate/api/v1/macrotemplate") { c ->
        val p = c.state.paymentServices
        val open = c.openBills()
        val mts = p.addresses.values.filter { it.clientId == c.client.id }.map { a ->
            val bills = open.filter { it.subscriptionId in a.subscriptionIds }
            val last = c.state.operationsOf(c.client.id).filter { o -> a.subscriptionIds.any { p.subscriptions[it]?.serviceId == o.serviceId } }.maxOfOrNull { it.time }
            json("id" to a.id, "name" to a.name, "address" to a.address, "houseKladrId" to a.houseKladrId, "flat" to a.flat, "isHide" to false, "invoicesCount" to bills.size,
                "invoicesAmount" to rub(bills.sumOf { it.amount }), "lastPaymentDate" to last?.let { isoDate(it) })
        }
        ok(json("mtAvailable" to true, "totalInvoicesCount" to open.size, "totalInvoicesAmount" to rub(open.sumOf { it.amount }), "macroTemplates" to mts))
    }

    // An address's services (MacroTemplateServicesResponse): each with its account and open bills where a subscription holds it.
    srv.route("GET", "macrotemplate/api/v1/macrotemplate/{id}") { c ->
        val p = c.state.paymentServices
        val a = c.address() ?: return@route fail(404, "No such address")
        ok(json("services" to a.services.mapIndexed { i, m ->
            val sub = m.subscriptionId?.let { p.subscriptions[it] }
            val bills = c.openBills().filter { it.subscriptionId == m.subscriptionId }
            val last = c.state.operationsOf(c.client.id).filter { it.serviceId == m.serviceId }.maxByOrNull { it.time }
            json("mtServiceId" to m.id, "serviceId" to m.serviceId, "account" to sub?.account, "imageName" to m.serviceId,
                "categoryName" to c.state.services[m.serviceId]?.category, "serviceName" to m.name, "amount" to rub(bills.sumOf { it.amount }),
                "lastPayment" to (last != null), "lastPaymentId" to last?.id, "paymentDate" to last?.let { isoDate(it.time) },
                "active" to m.active, "hide" to false, "inn" to m.inn, "order" to i, "type" to "native",
                "invoices" to bills.map { mapOf("amount" to rub(it.amount), "billDate" to isoDate(it.billDate), "data" to mapOf("account" to sub?.account)) })
        }))
    }

    // The bank's recommendations for an address: the utilities not paid for there yet, less those the client hid.
    srv.route("GET", "macrotemplate/api/v1/macrotemplate/{id}/recommendations") { c ->
        val a = c.address() ?: return@route fail(404, "No such address")
        ok(json("recommendations" to c.state.services.values.filter { sv ->
            !sv.folder && sv.category == "utilities" && sv.id !in a.hiddenRecommendations && a.services.none { it.serviceId == sv.id }
        }.mapIndexed { i, sv -> json("serviceId" to sv.id, "serviceName" to sv.name, "image" to sv.id, "category" to sv.category,
            "priority" to i, "hide" to false, "type" to "native") }))
    }

    srv.route("DELETE", "macrotemplate/api/v1/macrotemplate/{id}/recommendations/{serviceId}") { c ->
        (c.address() ?: return@route fail(404, "No such address")).hiddenRecommendations += c.path["serviceId"]!!
        ok()
    }

    // Adds a service to the address (name, serviceId, inn, requestId); a request repeated with its requestId adds nothing more.
    srv.route("POST", "macrotemplate/api/v1/macrotemplate/{id}/service") { c ->
        val a = c.address() ?: return@route fail(404, "No such address")
        val sv = c.str("serviceId")?.let { c.state.services[it] }?.takeIf { !it.folder } ?: return@route fail(404, "No such service")
        val id = "mts-${c.str("requestId") ?: c.state.paymentServices.nextId()}"
        if (a.services.none { it.id == id }) a.services += AddressService(id, sv.id, c.str("name")?.takeIf { it.isNotBlank() } ?: sv.name, c.str("inn"))
        ok(json("mtServiceId" to id))
    }

    srv.route("DELETE", "macrotemplate/api/v1/macrotemplate/{id}/service/{mtServiceId}") { c ->
        val a = c.address() ?: return@route fail(404, "No such address")
        if (!a.services.removeIf { it.id == c.path["mtServiceId"] }) return@route fail(404, "No such service at this address")
        ok()
    }

    // The services chosen to pay now ({services: [{mtServiceId, active}]}), kept as the address's active ones.
    srv.route("PUT", "macrotemplate/api/v1/macrotemplate/{id}/service") { c ->
        val a = c.address() ?: return@route fail(404, "No such address")
        val chosen = c.obj.getAsJsonArray("services")?.map { it.asJsonObject } ?: return@route fail(422, "Choose the services to pay")
        val found = chosen.map { o -> a.services.firstOrNull { it.id == o.get("mtServiceId")?.asString } ?: return@route fail(404, "No such service at this address") }
        found.zip(chosen).forEach { (m, o) -> m.active = o.get("active")?.asBoolean ?: false }
        ok()
    }

    // ---- quick pay (SBP) ----
    srv.route("GET", "ipsservice/api/customers/status") { c ->
        val allowed = c.state.paymentServices.ipsAllowed[c.client.id] ?: false
        val monthStart = isoDate(System.currentTimeMillis()).take(7)
        val month = c.state.operationsOf(c.client.id).filter { it.serviceId == "sbp" && it.direction == "debit" && isoDate(it.time).startsWith(monthStart) }
        val default = c.state.paymentServices.ipsDefaultBank[c.client.id] == true
        ok(json("ipsC2bSubscription" to allowed, "ipsSbPayConnected" to allowed, "ipsTransfersAllowed" to allowed,
            "notification" to if (default) json("title" to "Банк по умолчанию", "text" to "Переводы на ${c.client.phone} приходят в этот банк") else null,
            "ipsInfo" to json("limitPeriod" to "месяц", "limitSum" to 100_000_000, "totalSumMonth" to month.sumOf { it.amount })))
    }

    srv.route("PUT", "ipsservice/api/customers/subscription") { c ->
        c.state.paymentServices.ipsAllowed[c.client.id] = c.obj.get("ipsTransfersAllowed")?.asBoolean ?: false
        ok()
    }

    // Choosing this bank as the default one for transfers by phone: the bank sends a six-digit SMS code for the operation,
    // then checks it with the operation id and control value sent back (SetupDefaultBankOtpSetting both ways).
    srv.route("GET", "ipsservice/api/customers/identification") { c ->
        val p = c.state.paymentServices
        if (p.ipsAllowed[c.client.id] != true) return@route fail(422, "Allow transfers by phone number first")
        val op = arrayOf(c.state.nextId("ips"), c.state.token().take(8), "%06d".format(java.util.Random().nextInt(1_000_000)), "3")
        c.state.lastOtp = op[2]
        p.ipsIdentifications[c.client.id] = op
        ok(json("otp" to null, "controlValue" to op[1], "operationId" to op[0], "otpTimeout" to 120))
    }
    srv.route("POST", "ipsservice/api/customers/bank/select") { c ->
        val p = c.state.paymentServices
        val op = p.ipsIdentifications[c.client.id]?.takeIf { it[0] == c.str("operationId") && it[1] == c.str("controlValue") }
            ?: return@route fail(423, "The request has expired, start again")
        if (c.str("otp") != op[2]) {
            op[3] = (op[3].toInt() - 1).toString()
            if (op[3] == "0") { p.ipsIdentifications.remove(c.client.id); return@route fail(423, "Too many wrong codes, start again") }
            return@route fail(422, "Wrong code, ${op[3]} attempts left")
        }
        p.ipsIdentifications.remove(c.client.id)
        p.ipsDefaultBank[c.client.id] = true
        ok()
    }

    srv.route("GET", "ipsservice/api/v1/customers/me2meProducts") { c -> ok(json("me2meAllowed" to (c.state.paymentServices.ipsAllowed[c.client.id] ?: false))) }

    // The client's last transfers by phone number, one per recipient, newest first.
    srv.route("GET", "ipsservice/api/v2/customers/c2c/lastpayment") { c ->
        ok(c.state.operationsOf(c.client.id).filter { it.serviceId == "sbp" && it.direction == "debit" }.sortedByDescending { it.time }
            .distinctBy { it.attributes["phone"] }.map { o ->
                val phone = o.attributes["phone"].orEmpty()
                val to = c.state.clients.values.firstOrNull { it.phone.takeLast(10) == phone.filter(Char::isDigit).takeLast(10) }
                json("id" to o.id, "name" to (to?.let { "${it.firstName} ${it.lastName.take(1)}." } ?: phone), "logo" to "sbp",
                    "presentationValue" to phone, "account" to phone, "spbBankId" to "100000000001")
            })
    }

    // ---- scheduled payments and autopayments by template ----
    srv.route("GET", "scheduleService/schedule") { c ->
        ok(c.state.paymentServices.schedules.values.filter { it.first == c.client.id && it.second.get("templateId")?.asString == (c.query("templateId") ?: it.second.get("templateId")?.asString) }.map { it.second })
    }

    srv.route("POST", "scheduleService/schedule") { c ->
        c.state.templates[c.str("templateId")]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        if ((c.obj.get("amount")?.asDouble ?: 0.0) <= 0) return@route fail(422, "Enter the amount")
        val id = "sch${c.state.paymentServices.nextId()}"
        c.state.paymentServices.schedules[id] = c.client.id to c.obj.deepCopy().apply { addProperty("scheduleId", id); addProperty("active", true) }
        ok()
    }

    srv.route("PUT", "scheduleService/schedule/{scheduleId}") { c ->
        val id = c.path["scheduleId"]!!
        c.state.paymentServices.schedules[id]?.takeIf { it.first == c.client.id } ?: return@route fail(404, "No such regular payment")
        c.state.paymentServices.schedules[id] = c.client.id to c.obj.deepCopy().apply { addProperty("scheduleId", id); addProperty("active", true) }
        ok()
    }

    srv.route("DELETE", "scheduleService/schedule/{scheduleId}") { c ->
        c.state.paymentServices.schedules[c.path["scheduleId"]]?.takeIf { it.first == c.client.id } ?: return@route fail(404, "No such regular payment")
        c.state.paymentServices.schedules.remove(c.path["scheduleId"])
        ok()
    }

    srv.route("GET", "scheduleService/schedule/available/{templateId}") { c ->
        val t = c.state.templates[c.path["templateId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        ok(json("templateId" to t.id, "scheduleAvailable" to true))
    }

    // Autopayment by balance is offered for mobile top-ups only (with the operator's limits); once set, its params and status ON.
    // No status until set: the app creates one then (AutoPaymentStatus.UNDEFINED) and updates one that is ON.
    srv.route("GET", "scheduleService/autopayment/{templateId}") { c ->
        val t = c.state.templates[c.path["templateId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        val config = operatorConfig(t, c.state)
        val kept = c.state.paymentServices.autopayments[t.id]
        ok(json("available" to (config != null)).apply {
            config?.let { add("operatorConfig", it) }
            kept?.let { addProperty("status", "ON"); add("autoPaymentParams", it.deepCopy()) }
        })
    }

    // Sets the template's autopayment (AutoPaymentParams with its templateId); the app reads no field of the answer.
    srv.route("POST", "scheduleService/autopayment") { c ->
        val t = c.state.templates[c.str("templateId")]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        val config = operatorConfig(t, c.state) ?: return@route fail(422, "Autopayment is offered for mobile top-ups only")
        if (t.id in c.state.paymentServices.autopayments) return@route fail(409, "The template's autopayment is already set")
        val (params, refusal) = c.autopaymentParams(config)
        c.state.paymentServices.autopayments[t.id] = params ?: return@route fail(422, refusal!!)
        ok()
    }

    srv.route("PUT", "scheduleService/autopayment/{templateId}") { c ->
        val t = c.state.templates[c.path["templateId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        if (t.id !in c.state.paymentServices.autopayments) return@route fail(404, "The template has no autopayment")
        val (params, refusal) = c.autopaymentParams(operatorConfig(t, c.state)!!)
        c.state.paymentServices.autopayments[t.id] = params ?: return@route fail(422, refusal!!)
        ok()
    }

    srv.route("DELETE", "scheduleService/autopayment/{templateId}") { c ->
        val t = c.state.templates[c.path["templateId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        c.state.paymentServices.autopayments.remove(t.id) ?: return@route fail(404, "The template has no autopayment")
        ok()
    }

    // ---- the payment calendar (payment assistant): the client's coming loan payments, month by month ----
    srv.route("GET", "dashboardservice/paymentAssistant") { c ->
        val loans = c.state.productsOf(c.client.id).filter { it.type == "loan" && it.balance < 0 }
        val loan = loans.firstOrNull()
        val cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Europe/Moscow"))
        val payments = loans.flatMap { l ->
            val r = l.rate / 12
            val annuity = Math.round(-l.balance * r / (1 - Math.pow(1 + r, -l.termMonths.toDouble())))
            val opened = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = l.opened }
            (1..3).map { k ->
                val due = (cal.clone() as java.util.Calendar).apply {
                    add(java.util.Calendar.MONTH, k); set(java.util.Calendar.DAY_OF_MONTH, minOf(opened[java.util.Calendar.DAY_OF_MONTH], getActualMaximum(java.util.Calendar.DAY_OF_MONTH)))
                }
                json("iconImage" to l.type, "name" to l.name, "paymentSum" to rub(annuity), "paymentDate" to isoDate(due.timeInMillis))
            }
        }.sortedBy { it.get("paymentDate").asString }
        val next = payments.firstOrNull()
        ok(json("agreementId" to loan?.id.orEmpty(), "serviceId" to "own", "mainLabel" to "Payment calendar", "buttonName" to "Pay",
            "buttonSubLabel" to (loan?.name ?: ""), "paymentDateLabel" to "Payment date",
            "recommendedAmount" to (next?.get("paymentSum")?.asDouble ?: 0.0), "recommendedAmountLabel" to "Next payment",
            "remains" to rub(-loans.sumOf { it.balance }), "remainsLabel" to "Left to repay", "payments" to payments,
            "tooltip" to json("information" to "Payments by your loans", "mainLabel" to "Payment calendar", "text" to "The dates and sums of your coming payments")))
    }
}
