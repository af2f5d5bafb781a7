// Stands for: the bank's loan services (contractservice/agreementservices/*): early repayment (its amounts, then the
// repayment from the client's current account), its calculator (creditcalculatorservice/api/cdp) and the change of the
// monthly payment day. Shapes from
// ru.ralveno.api.AgreementsApiService / CreditServiceApi (LoanAgreementServicesParams, SendEarlyRepaymentRequestModel),
// the loan's details from containers.contracts.loan.LoanContractDetails and the screens' texts from
// config.loan.LoanRepaymentScreen / ChangePaymentDateScreen (the settings' "common"). Amounts in rubles, as read.
package ru.ralveno.stubserver

import java.util.Calendar
import java.util.TimeZone

private fun rub(kopecks: Long) = Math.round(kopecks.toDouble()) / 100.0

/** The loan's monthly payment day (the day it was opened unless changed). */
fun payDay(p: Product, state: BankState): Int =
    state.loanPayDays[p.id] ?: Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply { timeInMillis = p.opened }.get(Calendar.DAY_OF_MONTH).coerceAtMost(28)

/** The next payment date on the loan's payment day. */
fun nextPayDate(p: Product, state: BankState, day: Int = payDay(p, state)): Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).apply {
    add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, day)
}

/** LoanContractDetails of a loan: its rate, this month's principal and interest, the services it allows. */
fun loanDetailsJson(p: Product, state: BankState) = json(
    "interestRate" to p.rate * 100, "paymentDueAmountSsud" to rub(annuity(p) - Math.round(-p.balance * p.rate / 12)),
    "paymentDueAmountPerc" to rub(Math.round(-p.balance * p.rate / 12)), "fftSum" to 0,
    "agreementServices" to listOf("EasyPay", "ChangePayDate").mapIndexed { i, type ->
        json("serviceType" to type, "status" to if (p.balance < 0) "available" else "unavailable", "serviceName" to type,
            "kommSum" to 0, "minVal" to 1, "maxVal" to 28, "sortOrder" to i)
    }
)

/** A loan of the client by its id or its contract number (early repayment sends the number). */
private fun loanOf(c: Call, id: String?): Product? =
    c.state.productsOf(c.client.id).firstOrNull { it.type == "loan" && (it.id == id || it.number == id) }

fun loanRoutes(srv: BankServer) {
    srv.state.settings.getOrPut("common") { json() }.apply {
        add("loanRepaymentScreen", json("depositBannerEnable" to false, "depositBannerTitle" to "", "depositBannerProductCode" to "",
            "depositBannerDays" to 0, "depositBannerMinSum" to 0, "depositBannerDescription" to ""))
        add("changePaymentDateScreen", json("titleMb" to "Payment date", "descriptionMb" to "Choose the day of the month to pay on",
            "descriptionStep2Mb" to "Check the new terms", "paymentDueDateLabelMb" to "Next payment", "paymentDueDateNewLabelMb" to "New payment day",
            "paymentDueDateNewDescriptionMb" to "From 1 to 28", "paymentDueAmountLabelMb" to "Payment", "commissionLabelMb" to "Fee",
            "planCloseDateNewLabelMb" to "Last payment", "commissionTitleMb" to "Fee", "commissionDescriptionMb" to "No fee",
            "successFinalScreenTitleMb" to "Payment date changed", "errorFinalScreenTitleMb" to "Payment date not changed",
            "errorFinalScreenDescriptionMb" to "Try again later", "paymentDueDateNewStep2LabelMb" to "New payment date",
            "errorScreenTitleMb" to "Not available", "errorScreenDescriptionMb" to "The payment date can't be changed now",
            "startNumber" to 1, "endNumber" to 28))
    }

    // The amounts of a service for the loan: ?agreeId=..&newPaymentDate=.. or &newPaymentDayNum=..
    srv.route("GET", "contractservice/agreementservices/{serviceName}") { c ->
        val p = loanOf(c, c.query("agreeId")) ?: return@route fail(404, "No such loan")
        val interest = Math.round(-p.balance * p.rate / 12)
        when (c.path["serviceName"]) {
            "earlyRepayment", "findOutTheDebt" -> ok(json("fullRepaymentAmount" to rub(-p.balance + interest), "minRepaymentAmount" to 1000.0,
                "interestAmount" to rub(interest), "paymentDueAmount" to rub(annuity(p)), "paymentDueDate" to isoDate(nextPayDate(p, c.state).timeInMillis).take(10),
                "requiredRepaymentDate" to isoDate(System.currentTimeMillis()).take(10), "isChangeRate" to false, "fullRepayment" to false,
                "monthCount" to p.termMonths, "commission" to 0.0))
            "changePaymentDate" -> {
                val day = (c.query("newPaymentDayNum") ?: parseDate(c.query("newPaymentDate"))?.let {
                    Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.DAY_OF_MONTH).toString() })?.toIntOrNull()
                    ?: return@route fail(400, "No payment day")
                if (day !in 1..28) return@route ok(json("errorCode" to "DAY", "clientMessage" to "The day must be from 1 to 28"))
                val last = nextPayDate(p, c.state, day).apply { add(Calendar.MONTH, p.termMonths - 1) }
                ok(json("paymentDueDate" to isoDate(nextPayDate(p, c.state, day).timeInMillis).take(10), "paymentDueAmount" to rub(annuity(p)),
                    "commission" to 0.0, "planCloseDate" to isoDate(last.timeInMillis).take(10)))
            }
            else -> fail(404, "No such service")
        }
    }

    // What a part repayment leaves, as the app reads it (ShowBannerMapper): "at" keeps the term and lowers the payment,
    // "ap" keeps the payment and shortens the term.
    srv.route("GET", "creditcalculatorservice/api/cdp/{type}") { c ->
        fun q(n: String) = c.query(n)?.toDoubleOrNull() ?: throw IllegalArgumentException("no $n")
        val rest = q("amount") - q("cdpAmount"); val r = q("rate") / 100 / 12; val n = q("monthCount").toInt(); val pay = q("payment")
        if (rest <= 0) return@route ok(json("payment" to 0.0, "monthCount" to 0))
        if (c.path["type"] == "at") ok(json("payment" to Math.round(rest * r / (1 - Math.pow(1 + r, -n.toDouble())) * 100) / 100.0, "monthCount" to n))
        else ok(json("payment" to pay, "monthCount" to Math.ceil(-Math.log(1 - r * rest / pay) / Math.log(1 + r)).toInt().coerceAtMost(n)))
    }

    // Early repayment from the client's current account: {"agreeId", "repaymentAmount", "sourceOfFunds"}
    srv.route("POST", "contractservice/agreementservices/earlyRepayment") { c ->
        val p = loanOf(c, c.str("agreeId")) ?: return@route fail(404, "No such loan")
        val amount = Math.round((c.obj.get("repaymentAmount")?.asDouble ?: 0.0) * 100)
        val from = c.state.productsOf(c.client.id).firstOrNull { it.type == "current" } ?: return@route fail(422, "No account to pay from")
        when {
            amount < 100_000 -> fail(422, "The least repayment is 1 000.00")
            amount > -p.balance + Math.round(-p.balance * p.rate / 12) -> fail(422, "More than the debt")
            amount > from.balance -> fail(422, "Not enough money on the account")
            else -> { from.balance -= amount; p.balance = minOf(0, p.balance + amount); ok(json()) }
        }
    }

    // The new payment day: {"agreeId", "newPaymentDayNum"}
    srv.route("POST", "contractservice/agreementservices/changePaymentDate") { c ->
        val p = loanOf(c, c.str("agreeId")) ?: return@route fail(404, "No such loan")
        val day = c.str("newPaymentDayNum")?.toIntOrNull()?.takeIf { it in 1..28 } ?: return@route fail(422, "The day must be from 1 to 28")
        c.state.loanPayDays[p.id] = day
        ok(json("paymentDueDate" to isoDate(nextPayDate(p, c.state).timeInMillis).take(10), "paymentDueAmount" to rub(annuity(p))))
    }
}
