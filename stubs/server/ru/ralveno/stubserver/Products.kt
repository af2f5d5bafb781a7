// Stands for: the bank's dashboard and product endpoints (dashboardservice/*, contractservice/contract).
// Shapes from ru.ralveno.data.api.{ProductsApiService,TotalBalanceApi}, data.models.dashboard.Dbo2DashboardModel,
// containers.contracts.ContractDbo2Model/CardDbo2Model and loan.dbo.loan.PaymentSchedule. Money objects are
// {"amount": kopecks, "currencyCode"}; schedule amounts are rubles (Double), as the models read them.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse

private fun contractType(p: Product) = when (p.type) { "loan" -> "mfoLoan"; else -> p.type }

fun contractJson(p: Product, state: BankState): JsonObject = json(
    "id" to p.id, "type" to contractType(p), "contractNumber" to p.number, "name" to p.name, "displayName" to p.name,
    "state" to if (p.id in state.antifraudHolds) "preclosed" else "opened", "hidden" to p.hidden, "sortOrder" to p.sortOrder, "openedDate" to isoDate(p.opened).take(10),
    "productType" to p.type, "imageName" to p.type, "currency" to p.currency, "accountNo" to accountNo(p),
    "services" to if (p.cardUid != null) listOf("cardDetails") else emptyList() // the card's requisites (CardService.CARD_DETAILS)
).apply {
    add("availableLimitAmount", money(maxOf(p.balance, 0), p.currency))
    antifraudHold(p, state)?.let { add("additionalStateInfo", it) }
    when (p.type) {
        "deposit" -> { add("depositAmount", money(p.balance, p.currency)); addProperty("interestRate", p.rate * 100)
            addProperty("withdrawalAvailable", true) // a savings deposit; DepositContractModel requires the flag
            val nextPay = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
            add("interestDetails", json("activeRate" to p.rate * 100, "baseRate" to p.rate * 100, "nextPayDate" to isoDate(nextPay.timeInMillis).take(10),
                "nextPaySum" to Math.round(p.balance * p.rate / 12), "returnSum" to p.balance, "prolongationAllowed" to true)) // the deposit row reads the rates
            val end = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = p.opened; add(Calendar.MONTH, p.termMonths) }
            addProperty("depositTerm", ((end.timeInMillis - p.opened) / 86_400_000L).toInt()) } // days
        "loan" -> { add("debtAmount", money(-p.balance, p.currency)); addProperty("interestRate", p.rate * 100)
            val limit = state.loanLimits[p.id] ?: 0
            add("depositAmount", money(limit, p.currency)); add("limitAmount", money(limit, p.currency)) // the detail's loan sum and limit
            add("incomingDueAmount", money(annuity(p), p.currency)); addProperty("isCreditLine", false)
            add("loanContractDetails", loanDetailsJson(p, state)); addProperty("typePartRepayment", "at") // the loan rows and services read them
            add("paymentScheduleCount", json("paymentsCompletedCount" to 0, "totalPaymentsCount" to p.termMonths)) // the loan's term row
            addProperty("paymentDueDate", isoDate(nextPayDate(p, state).timeInMillis).take(10)); add("paymentDueAmount", money(annuity(p), p.currency))
            add("paymentDueAmountRest", money(annuity(p), p.currency)) // the coming payment, none of it paid yet
            add("interestDetails", json("activeRate" to p.rate * 100, "baseRate" to p.rate * 100, // early repayment's calculation reads the rate
                "nextPayDate" to isoDate(nextPayDate(p, state).timeInMillis).take(10), "nextPaySum" to annuity(p))) }
    }
    if (p.cardUid != null) {
        add("cards", json("items" to listOf(json(
            "id" to p.cardUid, "contractId" to p.id, "number" to p.number.take(6) + "******" + p.number.takeLast(4),
            "isPrimary" to true, "paymentSystem" to "mir", "expiryDate" to "2030-12-31", "name" to p.name, "allowPinReset" to true,
            "state" to "active", // a temporary block keeps the card active and stops its debit operations, as the app reads it
            "displayName" to p.name, "hidden" to p.hidden, "debitOperationsAllowed" to (p.cardUid !in state.blockedCards), "cardType" to "debit",
            "availableLimitAmount" to money(maxOf(p.balance, 0), p.currency),
            "limits" to json("daily" to money(p.dailyLimit), "spentToday" to money(p.spentToday), "left" to money(p.dailyLimit - p.spentToday))
        ))))
    }
}

/** The 20-digit account a product is kept on: a card's card account, otherwise its own number (balance account, then its digits). */
fun accountNo(p: Product) = if (p.cardUid != null) "40817810" + p.number.takeLast(12) else p.number.take(8) + p.number.drop(8).padStart(12, '0')

/** The bank's own requisites for payments to its clients' accounts, by currency (Dbo2DashboardModel.requisitesMap). */
val bankRequisites = mapOf("RUR" to mapOf("bankName" to "Bank stand-in JSC", "bic" to "044525000", "inn" to "7700000000",
    "kpp" to "770001001", "correspondingAccount" to "30101810400000000000", "correspondingBank" to null, "swift" to null, "swiftAccountNumber" to null))

/** Monthly annuity payment in kopecks for the loan's debt, rate and term. */
fun annuity(p: Product): Long {
    val debt = -p.balance.toDouble(); val r = p.rate / 12; val n = p.termMonths.coerceAtLeast(1)
    return if (r == 0.0) (debt / n).toLong() else (debt * r / (1 - Math.pow(1 + r, -n.toDouble()))).toLong()
}

private fun totals(products: List<Product>): List<JsonObject> = products.filter { it.type != "loan" && !it.hidden }
    .groupBy { it.currency }.map { (cur, ps) -> money(ps.sumOf { it.balance }, cur) }

/** The widget's group titles, by product type. */
private val widgetGroupTitles = mapOf("current" to "Accounts", "card" to "Cards", "deposit" to "Deposits", "loan" to "Loans")

fun productRoutes(srv: BankServer) {
    srv.route("GET", "dashboardservice/dashboard") { c ->
        val ps = c.state.productsOf(c.client.id).sortedBy { it.sortOrder }
        fun group(vararg types: String) = json("items" to ps.filter { it.type in types }.map { contractJson(it, c.state) })
        ok(json(
            "masterAccount" to ps.firstOrNull { it.type == "current" }?.let { contractJson(it, c.state) },
            "cardContracts" to group("card"), "depositContracts" to group("deposit"), "loanContracts" to group("loan"),
            "banners" to listOf(json("type" to "totalBalance", "shortName" to "Total", "mainLabel" to "Total balance", "alert" to false,
                "totalBalance" to totals(ps))) + ps.filter { it.type == "loan" && it.balance < 0 }.take(1).map { l -> // the payment calendar's banner
                json("type" to "paymentAssistant", "shortName" to "Payments", "alert" to false, "mainLabel" to "Payment calendar",
                    "paymentDate" to isoDate(nextPayDate(l, c.state).timeInMillis).take(10).split("-").reversed().joinToString("."), "paymentSum" to annuity(l) / 100.0) }, "myTickets" to c.state.dashboardTickets(c.client.id), "fundraises" to c.state.dashboardFundraises(c.client.id), "archivedProductsCount" to 0,
            "totalAvailableAmount" to (totals(ps).firstOrNull() ?: money(0)), "requisites" to bankRequisites,
            // the client as Dbo2DashboardModel's UserModel reads it (session.user; secondName is the surname): the requisites' recipient
            "session" to json("user" to json("id" to c.client.id, "login" to c.client.login, "firstName" to c.client.firstName,
                "secondName" to c.client.lastName, "mobilePhone" to c.client.phone, "citizenship" to "Russian Federation"))
        ))
    }

    // The home-screen widget: products by group under the titles the client reads (a card's tail with its own separator, as the
    // settings put it after the name), read with the widget_session cookie (DashboardApi.getWidgets) or a session.
    srv.route("GET", "dashboardservice/widgetV3", auth = false) { c ->
        val clientId = c.session?.clientId ?: c.cookie("widget_session")?.let { c.state.widgetSessions[it] } ?: return@route unauthorized()
        val ps = c.state.productsOf(clientId).filter { !it.hidden }.sortedBy { it.sortOrder }
        fun amount(k: Long, cur: String) = json("amount" to "%d.%02d".format(k / 100, Math.abs(k % 100)), "currencyCode" to cur)
        ok(json("groups" to ps.groupBy { it.type }.map { (type, l) -> json("type" to type, "title" to (widgetGroupTitles[type] ?: type), "contracts" to l.map { p ->
            json("contractId" to p.id, "cardId" to p.cardUid, "displayName" to p.name, "imageName" to p.type, "panTail" to " •• " + p.number.takeLast(4),
                "paymentSystem" to "mir", "availableLimitAmount" to amount(p.balance, p.currency), "cards" to null, "buttons" to emptyList<Any>())
        }) }, "totals" to json("availableLimitAmounts" to totals(ps).map { amount(it.get("amount").asLong, it.get("currencyCode").asString) },
            "displayName" to "Total", "imageName" to "total", "buttons" to emptyList<Any>())))
    }

    // The balances the dashboard applies to its products (BalanceMapper): amounts of each agreement and card in roubles.
    srv.route("GET", "dashboardservice/v3/balances") { c ->
        val ps = c.state.productsOf(c.client.id)
        ok(json("agreements" to ps.map { p ->
            json("agreementId" to p.id, "availableLimitAmount" to maxOf(p.balance, 0) / 100.0,
                "cards" to listOfNotNull(p.cardUid?.let { json("cardUid" to it, "availableLimitAmount" to maxOf(p.balance, 0) / 100.0) })).apply {
                when (p.type) {
                    "deposit" -> addProperty("depositAmount", p.balance / 100.0)
                    "loan" -> { addProperty("debtAmount", -p.balance / 100.0); addProperty("depositAmount", (c.state.loanLimits[p.id] ?: 0L) / 100.0) }
                }
            }
        }, "totalAvailableAmounts" to totals(ps), "totalBalance" to totals(ps)))
    }

    srv.route("GET", "dashboardservice/v2/totalBalance") { c ->
        ok(json("totalBalance" to totals(c.state.productsOf(c.client.id))))
    }

    srv.route("GET", "dashboardservice/contract/{agreeId}") { c ->
        val p = c.state.products[c.path["agreeId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such contract")
        ok(contractJson(p, c.state))
    }

    srv.route("GET", "dashboardservice/paymentSchedule/{agreementId}") { c ->
        val p = c.state.products[c.path["agreementId"]]?.takeIf { it.clientId == c.client.id && it.type == "loan" }
            ?: return@route fail(404, "No such loan")
        ok(schedule(p))
    }

    // The schedule printed (the schedule screen's share): its date and sum a line.
    srv.route("GET", "creditService/ui/actualSchedule/{agreementNumber}") { c ->
        val p = c.state.products[c.path["agreementNumber"]]?.takeIf { it.clientId == c.client.id && it.type == "loan" }
            ?: return@route fail(404, "No such loan")
        val lines = schedule(p).getAsJsonArray("payments").map { it.asJsonObject }
            .map { "${it["payDate"].asString}  %.2f".format(Locale.ROOT, it["amount"].asJsonObject["paymentDueAmount"].asDouble) }
        MockResponse().setHeader("Content-Type", "application/pdf")
            .setBody(okio.Buffer().write(pdf("Payment schedule, agreement ${p.number}\n" + lines.joinToString("\n"))))
    }

    // Rename / hide: {"displayName" (or "name"): ..., "hidden": ...}
    srv.route("PUT", "contractservice/contract/{agreementId}") { c ->
        val p = c.state.products[c.path["agreementId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such contract")
        (c.str("displayName") ?: c.str("name"))?.let { if (it.isBlank()) return@route fail(422, "Name is empty"); p.name = it }
        c.obj.get("hidden")?.let { p.hidden = it.asBoolean }
        ok()
    }

    srv.route("PUT", "dashboardservice/v2/customizeProduct/{productId}") { c ->
        val p = c.state.products[c.path["productId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such product")
        c.obj.entrySet().firstOrNull { it.key in setOf("hidden", "isHidden", "visible") }?.let { (k, v) -> p.hidden = if (k == "visible") !v.asBoolean else v.asBoolean }
        ok()
    }
}

// The remaining debt is split into monthly annuity payments from next month on; interest on the rest.
private fun schedule(p: Product): JsonObject {
    var rest = -p.balance / 100.0
    val pay = annuity(p) / 100.0
    val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
    val items = (1..p.termMonths).mapNotNull { i ->
        if (rest <= 0.005) return@mapNotNull null
        cal.add(Calendar.MONTH, 1)
        val interest = Math.round(rest * p.rate / 12 * 100) / 100.0
        val principal = minOf(rest, pay - interest)
        rest = Math.round((rest - principal) * 100) / 100.0
        json("id" to "${p.id}-$i", "payDate" to isoDate(cal.timeInMillis).take(10), "state" to if (i == 1) "due" else "oncoming",
            "amount" to json("paymentDueAmount" to principal + interest, "interestAmount" to interest, "principalAmount" to principal, "restAmount" to rest))
    }
    return json("id" to "schedule-${p.id}", "contractId" to p.id, "endDate" to isoDate(cal.timeInMillis).take(10), "payments" to items)
}
