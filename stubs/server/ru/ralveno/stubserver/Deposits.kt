// Stands for: the bank's deposit closing check (depositservice/checkCloseDeposit/) and the deposit order: the calculator's
// draft (depositservice/draftApplicationDbo) and the order (depositservice/create/), confirmed by the SMS code
// (otpservice/checkOtp) that opens the deposit, empty, to be topped up within TOP_UP_DAYS. Shapes from
// ru.ralveno.data.api.ProductsApiService.checkCloseDeposit (CheckCloseDepositPostModel),
// data.models.products.CheckCloseDepositModel / deposit.CloseDepositParamsModel, and the order's DepositApiService
// (ChangeDepositDraft/DepositDraft, the create body, OtpParamsModel). Sums in rubles, as read.
package ru.ralveno.stubserver

import java.util.Calendar

/** The rate a deposit closed before its term earns, a year. */
private const val DEMAND_RATE = 0.0001

/** Days the client has to top up a deposit just opened (the order's replenishment period). */
const val TOP_UP_DAYS = 7

fun depositRoutes(srv: BankServer) {
    srv.route("POST", "depositservice/checkCloseDeposit/") { c ->
        val p = ownProduct(c, c.str("agreementId"))?.takeIf { it.type == "deposit" } ?: return@route fail(404, "No such deposit")
        // Closed before its term: the interest at the deposit's rate is lost, the days held earn the demand rate.
        val end = Calendar.getInstance().apply { timeInMillis = p.opened; add(Calendar.MONTH, p.termMonths) }
        val days = (System.currentTimeMillis() - p.opened) / 86_400_000.0
        val termDays = (end.timeInMillis - p.opened) / 86_400_000.0
        val sum = p.balance / 100.0
        fun interest(rate: Double, d: Double) = Math.round(sum * rate * d / 365 * 100) / 100.0
        val atTerm = interest(p.rate, termDays)
        val atClose = interest(DEMAND_RATE, days)
        val account = c.state.productsOf(c.client.id).firstOrNull { it.type == "current" }?.number ?: ""
        ok(json("closeAvailable" to (p.balance > 0 && p.id !in c.state.antifraudHolds), "checkCloseDepositInfo" to json(
            "planClose" to false, "planCloseDate" to end.timeInMillis, "allSum" to sum + atClose, "depositSum" to sum,
            "intCapSum" to 0.0, "acrCloseDateSum" to atClose, "acrLossSum" to interest(p.rate, days) - atClose, "termRate" to p.rate * 100,
            "acrTermSum" to atTerm, "receivingAccount" to account)))
    }

    // The calculator's draft of an order: deposit code, term in days and sum, kept per client until ordered or deleted.
    val drafts = LinkedHashMap<String, Pair<String, com.google.gson.JsonObject>>() // id -> (client id, draft)
    srv.route("PUT", "depositservice/draftApplicationDbo") { c ->
        val offer = depositLine.firstOrNull { it.code == c.str("productCode") } ?: return@route fail(422, "No such deposit")
        val id = c.str("id")?.takeIf { drafts[it]?.first == c.client.id } ?: c.state.token()
        drafts[id] = c.client.id to json("productCode" to offer.code, "days" to c.obj.get("days")?.asInt, "amount" to c.obj.get("amount")?.asLong)
        ok(json("id" to id))
    }
    srv.route("DELETE", "depositservice/draftApplicationDbo/{uuid}") { c ->
        if (drafts[c.path["uuid"]]?.first != c.client.id) fail(404, "No such draft") else { drafts.remove(c.path["uuid"]); ok() }
    }

    // The order: a deposit of the line at the tier its term and sum fall in; the bank sends an SMS code, and the
    // deposit opens once the code is checked.
    srv.route("POST", "depositservice/create/") { c ->
        val code = c.str("product2Code").orEmpty()
        val offer = depositLine.firstOrNull { it.code + "_2" == code } ?: return@route fail(422, "No such deposit")
        val sum = c.obj.get("amount")?.asDouble ?: 0.0
        val days = c.obj.get("term")?.asInt ?: 0
        val tier = offer.rates.firstOrNull { it[0].toInt() == days && sum in it[1]..it[2] }
            ?: return@route fail(422, "The deposit ${offer.name} is not opened for $days days on ${"%.2f".format(sum)} ₽")
        if (c.str("currency") != "RUB") return@route fail(422, "The deposit is opened in rubles")
        if (offer.forNewClients && c.state.productsOf(c.client.id).any { it.type == "deposit" }) return@route fail(422, "The deposit is for new clients")
        c.str("uuidDraftDbo")?.let { if (drafts[it]?.first == c.client.id) drafts.remove(it) }
        val op = Operation(c.state.nextId("op"), c.client.id, "depositOpen", title = "Deposit ${offer.name}")
        op.otp = c.state.newOtp(); op.otpAttempts = 3
        c.state.operations[op.id] = op
        val clientId = c.client.id
        c.state.otpConfirmed[op.id] = {
            c.state.operations.remove(op.id)
            val dep = Product(c.state.nextId("a"), clientId, "deposit", "${offer.name} deposit", "42305810" + c.state.nextId("").padStart(12, '0'), 0,
                rate = tier[3] / 100, termMonths = Math.round(days / 30.4).toInt(), sortOrder = c.state.productsOf(clientId).size)
            c.state.products[dep.id] = dep
        }
        ok(json("operationId" to op.id, "otpTtl" to 300, "maxCheckAttempts" to op.otpAttempts, "maxResendAttempts" to 3,
            "otpLength" to op.otp!!.length, "resendInterval" to 60))
    }
}
