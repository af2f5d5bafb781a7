// Stands for: the bank's card service (cardservice/*): a temporary block and unblock of a card, a PIN reset, its
// spending limits and payments abroad, and the card's own data (number, expiry, CVV) for its requisites. Shapes from ru.ralveno.api.CardServiceApi and contract.card.limit.CardLimitsResponseModel
// (CardLimitGroupModel/LimitInfoModel, amounts in rubles); a temporarily blocked card is shown in the next dashboard
// active with debitOperationsAllowed false, the form in which the app offers to unblock it.
package ru.ralveno.stubserver

import java.util.WeakHashMap

/** Cards whose payments abroad the client turned off, per bank. */
private val abroadOff = WeakHashMap<BankState, HashSet<String>>()

private fun cardOf(c: Call): Product? = ownProduct(c, c.path["agreeId"] ?: c.path["contractId"])?.takeIf { it.cardUid == c.path["cardUid"] }

fun cardRoutes(srv: BankServer) {
    srv.route("PUT", "cardservice/api/v2/tempBlock/{agreeId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        if (!c.state.blockedCards.add(p.cardUid!!)) return@route fail(422, "The card is already blocked")
        // A security notice the bank flags important in the client's chat (shown over the dashboard until read)
        c.state.chatRooms.entries.firstOrNull { it.value.first == c.client.id }?.let { room ->
            c.state.chatMessages += ChatMessage(c.state.nextId("m"), room.key, "AGENT", "Your card ${p.name} *${p.number.takeLast(4)} is blocked for now: unblock it in the app when you need it", important = true)
        }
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

    // The card's own data for its requisites screen (NewRequisitesModel); a blocked card shows none.
    srv.route("GET", "cardservice/api/v2/cardHolder/{cardUID}") { c ->
        val p = c.state.productsOf(c.client.id).firstOrNull { it.cardUid != null && it.cardUid == c.path["cardUID"] } ?: return@route fail(404, "No such card")
        if (p.cardUid in c.state.blockedCards) return@route fail(422, "The card is blocked")
        ok(json("pan" to p.number, "expDate" to "2030-12-31", "cvv" to "%03d".format(Math.floorMod(p.number.hashCode() * 31 + p.cardUid.hashCode(), 1000)),
            "fullName" to "${c.client.firstName} ${c.client.lastName}".uppercase(), "inaccessibilityMessage" to null))
    }

    // The card's daily spending limit, its part spent today and the bank's ceiling.
    srv.route("GET", "cardservice/api/limit/{contractId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        val daily = json("minValue" to 0, "maxValue" to 1_000_000, "amountUsed" to p.spentToday / 100.0, "currentValue" to p.dailyLimit / 100.0,
            "hideAvailable" to false)
        ok(json("expenseTransactions" to json("hideAvailable" to false, "daily" to daily),
            "abroadTransactionsDisabled" to (synchronized(abroadOff) { abroadOff[c.state] }?.contains(p.cardUid) == true)))
    }
    // The changes (CardLimitPutBodyModel): {"changedCardLimits": [{"limitType", "limitPeriodType", "value"}], "abroadTransactionsDisabled"}
    srv.route("PUT", "cardservice/api/limit/{contractId}/{cardUid}") { c ->
        val p = cardOf(c) ?: return@route fail(404, "No such card")
        val changes = c.obj.getAsJsonArray("changedCardLimits")?.map { it.asJsonObject }.orEmpty()
        val abroad = c.obj.get("abroadTransactionsDisabled")?.takeIf { !it.isJsonNull }?.asBoolean
        if (changes.isEmpty() && abroad == null) return@route fail(400, "No limit changed")
        val daily = changes.map { ch ->
            if (ch.get("limitType")?.asString != "expenseTransactions" || ch.get("limitPeriodType")?.asString != "daily")
                return@route fail(422, "The card has no such limit")
            ch.get("value")?.takeIf { !it.isJsonNull }?.asDouble ?: return@route fail(400, "No limit value")
        }.lastOrNull()
        if (daily != null && (daily < 0 || daily > 1_000_000)) return@route fail(422, "The limit must be from 0 to 1 000 000")
        daily?.let { p.dailyLimit = Math.round(it * 100) }
        abroad?.let { synchronized(abroadOff) { abroadOff.getOrPut(c.state) { HashSet() } }.apply { if (it) add(p.cardUid!!) else remove(p.cardUid!!) } }
        ok()
    }
}
