// Stands for: the bank's personal services and loyalty programmes (dashboardservice/personalServices,
// loyaltyprogramservice/api/*) and the Leto cashback card (cardservice/api/letoCard/*). Each client's programmes are
// kept (connected or not, points converted); the bonus balance is computed from the client's card spending (one point
// per 100 rubles) less the points converted, which reach the card as operations of category "cashback".
// Shapes from ru.ralveno.data.network.PersonalServicesApiService, ru.ralveno.api.ContractsApiService.getLoyaltyCashback,
// ru.ralveno.leto_card.api.CardApiService and the models they name (PersonalServices, LoyaltyList/LoyaltyInfo,
// EnterLoyalties/EnterLoyalty, LoyaltyTimeline, ConversionInfo, UrlModel, PrizeDrawData, LetoCardCashbackDetailsModel,
// CheckAssignDvkModel, AssignDvkModel).
package ru.ralveno.stubserver

class LoyaltyAccount(val connected: MutableSet<String> = mutableSetOf("MULTIBONUS"), var converted: Long = 0, var letoCardId: String? = null)

private val programmes = linkedMapOf("MULTIBONUS" to "Multibonus", "TS5" to "Pyaterochka", "GT" to "Travel", "MAGNIT" to "Magnit")

fun loyaltyRoutes(srv: BankServer) {
    val accounts = HashMap<String, LoyaltyAccount>()
    fun account(c: Call) = accounts.getOrPut(c.client.id) { LoyaltyAccount() }
    fun spent(c: Call) = c.state.operationsOf(c.client.id).filter { it.direction == "debit" && it.status != "rejected" }
    fun points(c: Call) = spent(c).sumOf { it.amount } / 10_000 - account(c).converted
    fun status(c: Call, code: String) = if (code in account(c).connected) "CONNECTED" else "CONNECTABLE"
    fun info(c: Call, code: String) = json("loyaltyCode" to code, "loyaltyName" to programmes[code], "mainLabel" to programmes[code],
        "subLabel" to if (code in account(c).connected) "Connected" else "Connect", "activeSubLabel" to "${if (code == "MULTIBONUS") points(c) else 0} points",
        "balance" to if (code == "MULTIBONUS") points(c).toDouble() else 0.0, "status" to status(c, code), "weight" to if (code == "MULTIBONUS") 2 else 1,
        "loyalitiesSummaryList" to emptyList<Any>())
    fun type(c: Call) = c.query("loyaltyType")?.uppercase()?.takeIf { it in programmes }

    srv.route("GET", "dashboardservice/personalServices") { c ->
        ok(json("personalServices" to listOf(
            mapOf("type" to "loyaltyList", "mainLabel" to "Bonuses and privileges", "subLabel" to "${account(c).connected.size} connected", "weight" to 2),
            mapOf("type" to "open_account", "mainLabel" to "Open an account", "subLabel" to "", "weight" to 1))))
    }
    srv.route("GET", "loyaltyprogramservice/api/loyaltyList") { c ->
        ok(json("headerText" to "Bonuses and privileges", "connectedDescription" to "Connected", "allLoyaltiesHeader" to "All",
            "activeLoyaltiesHeader" to "Connected", "allLoyalties" to programmes.keys.map { info(c, it) },
            "activeLoyalties" to programmes.keys.filter { it in account(c).connected }.map { info(c, it) }))
    }
    srv.route("GET", "loyaltyprogramservice/api/clientloyaltyprogram") { c -> ok(info(c, type(c) ?: return@route fail(404, "No such programme"))) }
    srv.route("GET", "loyaltyprogramservice/api/loyaltyprogram") { c -> ok(info(c, type(c) ?: return@route fail(404, "No such programme"))) }
    srv.route("GET", "loyaltyprogramservice/api/enterloyalty") { c ->
        val code = type(c) ?: return@route fail(404, "No such programme")
        val connected = code in account(c).connected
        // a connected Multibonus offers its points' conversion to rubles (the main screen's button)
        val menu = if (connected && code == "MULTIBONUS") listOf(json("action" to json("actionType" to "openPage", "actionValue" to "convertation"),
            "header" to "Convert points", "label" to "${points(c)} points to rubles", "mainLabel" to "Convert points",
            "buttonText" to "Convert", "iconImage" to "changeBonus", "actionPageMenu" to null)) else emptyList()
        ok(json("loyalties" to listOf(json("loyaltyCode" to code, "status" to if (connected) "CONNECTED" else "NOT_AVAILABLE",
            "balance" to if (code == "MULTIBONUS") points(c) else 0, "cost" to 0.0, "loyaltyMainMenuParameters" to menu,
            "commonParameters" to mapOf("loyaltyName" to programmes[code], "loyaltyDescription" to "Points for every purchase by card",
                "aboutProgram" to "${srv.baseUrl}loyalty/${code.lowercase()}"),
            "promoParameters" to mapOf("mainPromo" to "Get points for purchases", "promoTextLabel" to programmes[code],
                "buttonTextConnectMultiBonus" to "Connect", "buttonTextDrawCard" to "Get the ${programmes[code]} card", // the partners' promo button
                "aboutProgramUrl" to "${srv.baseUrl}loyalty/${code.lowercase()}")))))
    }
    // Connecting a programme (the SMS code in Authorization is not checked by this stand-in).
    srv.route("POST", "loyaltyprogramservice/api/approve") { c -> account(c).connected += (type(c) ?: return@route fail(404, "No such programme")); ok(json()) }
    srv.route("POST", "loyaltyprogramservice/api/regservice") { c -> account(c).connected += (type(c) ?: return@route fail(404, "No such programme")); ok(json()) }
    srv.route("GET", "loyaltyprogramservice/api/approve") { c ->
        ok(json("url" to "${srv.baseUrl}loyalty/${(type(c) ?: return@route fail(404, "No such programme")).lowercase()}/link?redirect=${c.query("vtbRedirect")}"))
    }
    srv.route("GET", "loyaltyprogramservice/api/history") { c ->
        val code = type(c) ?: return@route fail(404, "No such programme")
        val page = (c.query("pages")?.toIntOrNull() ?: 1).coerceAtLeast(1); val size = c.query("countRow")?.toIntOrNull() ?: 20
        val ops = if (code == "MULTIBONUS") spent(c).sortedByDescending { it.time } else emptyList()
        ok(json("loyaltyHistoryList" to ops.drop((page - 1) * size).take(size).map { o -> mapOf("id" to o.id, "iconFrom" to o.category,
            "from" to o.title, "operationType" to "ACCURAL", "operationTitle" to o.title, "dateTime" to isoDate(o.time), "cost" to "${o.amount / 10_000}") },
            "plusBonuses" to "${points(c) + account(c).converted}", "conversionBonuses" to "${account(c).converted}"))
    }
    srv.route("GET", "loyaltyprogramservice/api/conversion") { c ->
        type(c) ?: return@route fail(404, "No such programme")
        ok(json("balance" to "${points(c)}", "exchangeRate" to "1", "minConvertSum" to "100", "multiplicity" to "100",
            "conversionSum" to listOf(100, 500, 1000).filter { it <= points(c) }, "maxConvertSum" to points(c)))
    }
    // Points become rubles on the client's first card, one ruble a point.
    srv.route("POST", "loyaltyprogramservice/api/conversion") { c ->
        val sum = c.query("operationBonusSum")?.toDoubleOrNull()?.toLong() ?: return@route fail(422, "Enter the number of points")
        if (sum < 100 || sum % 100 != 0L || sum > points(c)) return@route fail(422, "Not enough points or a wrong amount")
        val card = c.state.productsOf(c.client.id).first { it.type == "card" }
        account(c).converted += sum; card.balance += sum * 100
        val o = Operation(c.state.nextId("o"), c.client.id, null, card.id, "Points converted", sum * 100, status = "completed", direction = "credit", category = "cashback")
        c.state.operations[o.id] = o
        ok(json())
    }
    srv.route("GET", "loyaltyprogramservice/api/v1/chancebalance") { c -> ok(json("iconChance" to "chance_${points(c) / 1000}", "url" to "${srv.baseUrl}loyalty/draw")) }

    // The Leto cashback card: assigned once (a new card of the client); 1% of its spending accrues as cashback.
    srv.route("GET", "cardservice/api/letoCard/checkAssign") { c -> ok(json("result" to (account(c).letoCardId == null), "reason" to null, "pf" to emptyList<Any>())) }
    srv.route("POST", "cardservice/api/letoCard/assign") { c ->
        if (account(c).letoCardId != null) return@route ok(json("result" to false, "reason" to "ALREADY_ASSIGNED"))
        val card = Product(c.state.nextId("a"), c.client.id, "card", "Leto card", "220077" + (1_000_000_000L + c.state.nextId("").toLong()), 0,
            dailyLimit = 10_000_000, cardUid = c.state.nextId("card"), sortOrder = c.state.productsOf(c.client.id).size)
        c.state.products[card.id] = card; account(c).letoCardId = card.id
        ok(json("result" to true, "applicationId" to c.state.nextId("app"), "tariff" to "Leto", "pf" to emptyList<Any>()))
    }
    srv.route("GET", "loyaltyprogramservice/api/cashback/loyalty") { c ->
        val card = account(c).letoCardId?.let { c.state.products[it] }
            ?: return@route ok(json("condition" to "INACTIVE_WITHOUT_CASHBACK", "loyaltyParameters" to mapOf("title" to "Leto card", "label" to "Order the card")))
        val ops = c.state.operationsOf(c.client.id).filter { it.productId == card.id }
        val paid = ops.filter { it.category == "cashback" }.sumOf { it.amount } / 100.0
        ok(json("condition" to if (paid > 0) "ACTIVE_CASHBACK" else "ACTIVE_WITHOUT_CASHBACK",
            "loyaltyParameters" to mapOf("title" to "Cashback 1%", "label" to "Leto card"),
            "summary" to mapOf("accruedBonuses" to ops.filter { it.direction == "debit" }.sumOf { it.amount } / 10_000.0, "paidBonuses" to paid),
            "linkedCard" to mapOf("cardUid" to card.cardUid, "name" to card.name, "number" to card.number.takeLast(4), "availableLimitAmount" to card.balance / 100.0)))
    }
}
