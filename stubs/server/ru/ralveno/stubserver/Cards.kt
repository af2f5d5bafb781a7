// Stands for: the bank's card service (cardservice/*): a temporary block and unblock of a card, a PIN reset and its
// spending limits. Shapes from ru.ralveno.api.CardServiceApi and contract.card.limit.CardLimitsResponseModel
// (CardLimitGroupModel/LimitInfoModel, amounts in rubles); a blocked card is shown "blocked" in the next dashboard.
package ru.ralveno.stubserver

private fun cardOf(c: Call): Product? = ownProduct(c, c.path["agreeId"] ?: c.path["contractId"])?.takeIf { it.cardUid == c.path["cardUid"] }

fun cardRoutes(srv: BankServer) {
    srv.route("PUT", "cardservice/api/v2/tempBlock/{agreeId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        if (!c.state.blockedCards.add(p.cardUid!!)) return@route fail(422, "The card is already blocked")
        ok(json("state" to "blocked"))
    }
    srv.route("PUT", "cardservice/api/v2/tempUnblock/{agreeId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        if (!c.state.blockedCards.remove(p.cardUid!!)) return@route fail(422, "The card is not blocked")
        ok(json("state" to "active"))
    }

    // PIN reset: {"cardUid"}; the bank sends the new PIN by SMS, so a blocked card can't have one.
    srv.route("POST", "cardservice/pinChange") { c ->
        val p = c.state.productsOf(c.client.id).firstOrNull { it.cardUid != null && it.cardUid == c.str("cardUid") } ?: return@route fail(404, "No such card")
        if (p.cardUid in c.state.blockedCards) return@route fail(422, "The card is blocked")
        ok()
    }

    // The card's daily spending limit, its part spent today and the bank's ceiling.
    srv.route("GET", "cardservice/api/limit/{contractId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        val daily = json("minValue" to 0, "maxValue" to 1_000_000, "amountUsed" to p.spentToday / 100.0, "currentValue" to p.dailyLimit / 100.0,
            "hideAvailable" to false)
        ok(json("expenseTransactions" to json("hideAvailable" to false, "daily" to daily), "abroadTransactionsDisabled" to false))
    }
    // A new daily limit: {"expenseTransactions": {"daily": {"currentValue": ...}}} (CardLimitPutBodyModel)
    srv.route("PUT", "cardservice/api/limit/{contractId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        val value = c.obj.getAsJsonObject("expenseTransactions")?.getAsJsonObject("daily")?.get("currentValue")?.asDouble
            ?: return@route fail(400, "No daily limit")
        if (value < 0 || value > 1_000_000) return@route fail(422, "The limit must be from 0 to 1 000 000")
        p.dailyLimit = Math.round(value * 100)
        ok()
    }
}
