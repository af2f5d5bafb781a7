// Stands for: the bank's deposit closing check (depositservice/checkCloseDeposit/). Shapes from
// ru.ralveno.data.api.ProductsApiService.checkCloseDeposit (CheckCloseDepositPostModel) and
// data.models.products.CheckCloseDepositModel / deposit.CloseDepositParamsModel. Sums in rubles, as read.
package ru.ralveno.stubserver

import java.util.Calendar

/** The rate a deposit closed before its term earns, a year. */
private const val DEMAND_RATE = 0.0001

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
}
