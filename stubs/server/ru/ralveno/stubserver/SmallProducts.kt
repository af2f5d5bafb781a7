// Stands for: the bank's smaller product services, each kept in the server's state and answered from the request:
// the deposit calculator's settings (depositservice/availableDeposits/calc-settings) and the deposit order's list
// (depositservice/availableDeposits) over the bank's deposit line,
// the culture card and promo code configurations (settings), polls (pollservice, the chat steps and the v2 form),
// partner offers (loyaltyprogramservice/api/partners), event tickets (ticketservice), promo codes
// (referalservice/api/promocode/app) and the cross search (crosssearchservice). Registers the pension, spare
// wallet and culture card routes as well. Shapes from the app's Retrofit interfaces (DepositApiService, PollApi, PartnersApiService,
// TicketsApiService, ReferralServiceApi, DeepSearchApiService) and their models.
package ru.ralveno.stubserver

import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

/** One deposit of the bank's line: rate tiers per term in days (min sum, max sum in roubles, rate %). */
class DepositOffer(val code: String, val name: String, val terms: List<String>, val sortOrder: Int,
                           val rates: List<List<Double>>, val forNewClients: Boolean = false)

private class Poll(val id: String, val title: String, val questions: List<List<String>>) // step: id, type, label, values...

private class TicketOrder(val id: Long, val clientId: String, val action: String, val venue: String, val categoryId: Int,
                          val category: String, val date: Long, val count: Int, var hidden: Boolean = false)

fun otherProductRoutes(srv: BankServer) {
    pensionRoutes(srv)
    spareWalletRoutes(srv)
    depositCalcRoutes(srv)
    pollRoutes(srv)
    offerRoutes(srv)
    ticketRoutes(srv)
    promoCodeRoutes(srv)
    searchRoutes(srv)
    cultureCardRoutes(srv)
    srv.state.settings["cultureCard"] = json(
        "promo" to json("title" to "Culture card", "description" to "Pay for museums, theatres and concerts for young people from 14 to 22",
            "backgroundImageName" to "culture_card_promo", "linkName" to "About the programme", "linkValue" to "https://culture.example/about",
            "buttonName" to "Get the card",
            "benefits" to listOf(json("label" to "5 000 ₽ a year", "subLabel" to "from the state", "imageName" to "benefit_money"),
                json("label" to "Tickets in the app", "subLabel" to "museums, theatres, concerts", "imageName" to "benefit_ticket"))),
        "settings" to json("ageFrom" to 14, "ageTo" to 22))
}

private val terms = listOf(91, 181, 367)

/** The bank's deposit line, as the calculator and the deposit order list it (depositservice/create/ opens one of it). */
val depositLine = listOf(
    DepositOffer("SAVE", "Savings", listOf("KEY_REPLENISHMENT", "KEY_WITHDRAWAL"), 1,
        terms.map { d -> listOf(d.toDouble(), 1.0, 100_000_000.0, 14.0 + d / 181) }),
    DepositOffer("MAX", "Maximum income", listOf("KEY_CAPITALIZATION"), 2,
        terms.drop(1).map { d -> listOf(d.toDouble(), 10_000.0, 100_000_000.0, 16.0 + d / 367) }),
    DepositOffer("WELCOME", "Welcome", listOf("KEY_REPLENISHMENT"), 0,
        listOf(listOf(91.0, 1.0, 500_000.0, 18.0)), forNewClients = true)
)

private fun depositCalcRoutes(srv: BankServer) {
    val line = depositLine
    srv.route("GET", "depositservice/availableDeposits/calc-settings") { c ->
        val currency = c.query("currency") ?: "RUB"
        if (currency != "RUB") return@route ok(json("calcSettings" to calcSettings(terms, currency), "depositInfo" to emptyList<Any>()))
        val hasDeposit = c.state.productsOf(c.client.id).any { it.type == "deposit" }
        val offers = line.filter { !it.forNewClients || !hasDeposit }
        ok(json("calcSettings" to calcSettings(terms, currency), "depositInfo" to offers.map { d ->
            val max = d.rates.maxOf { it[3] }
            json("productCDRCode" to d.code, "sortOrder" to d.sortOrder, "additionalInfoBanner" to null, "advertisementLabel" to null,
                "predefinedDepositSettings" to null,
                "defaultDepositSettings" to json("currencyCode" to currency, "defaultDepositValue" to 300_000,
                    "depositLength" to json("text" to "${d.rates.first()[0].toInt()} days", "value" to d.rates.first()[0].toInt()),
                    "depositQuickValues" to emptyList<Any>(), "maxDepositSum" to d.rates.maxOf { it[2] }.toLong(), "minDepositSum" to d.rates.minOf { it[1] }.toLong()),
                "depositCalculatedInfo" to json("currencyCode" to currency, "interestLabel" to "Income", "valueByDepositEndLabel" to "At the end of the term"),
                "depositConditionsLabel" to d.terms.map { json("depositTypeLabel" to depositTermNames[it], "depositTypeSubLabel" to "") },
                "depositRateInfo" to json("mainRateText" to "up to $max%", "subRateText" to emptyList<Any>()),
                "depositTextInfo" to json("depositAdditionalTextInfo" to emptyList<Any>(), "depositName" to json("mainName" to d.name, "subName" to "${d.name} deposit"),
                    "depositRate" to json("colour" to "#000000", "newColour" to null, "text" to "up to $max%")),
                "items" to listOf(json("terms" to d.terms, "currencyCode" to currency, "product2Code" to d.code + "_2", "replenishmentPeriod" to TOP_UP_DAYS,
                    "depositInterestRates" to d.rates.map { json("days" to it[0].toInt(), "minSum" to it[1], "maxSum" to it[2], "rate" to it[3]) })))
        }))
    }
    // The same line as the deposit order lists it (DepositApiService.getAvailableDeposits: AvailableDepositsModel), each
    // term's rate tier from that term up to the next.
    srv.route("GET", "depositservice/availableDeposits") { c ->
        val hasDeposit = c.state.productsOf(c.client.id).any { it.type == "deposit" }
        ok(json("availableDepositsInfo" to line.filter { !it.forNewClients || !hasDeposit }.map { d ->
            json("productCDRCode" to d.code, "productDisplayName" to d.name, "termType" to "interval", "items" to listOf(json(
                "product2Code" to d.code + "_2", "productName" to d.name, "currency" to "RUB",
                "replenishmentAvailable" to ("KEY_REPLENISHMENT" in d.terms), "withdrawalAvailable" to ("KEY_WITHDRAWAL" in d.terms),
                "capitalizationInfo" to json("capitalization" to ("KEY_CAPITALIZATION" in d.terms), "capitalizationPeriod" to emptyList<Any>()),
                "depositInterestRates" to d.rates.mapIndexed { i, r -> json("rate" to r[3], "minSum" to r[1].toLong(), "maxSum" to r[2].toLong(),
                    "minDays" to r[0].toInt(), "maxDays" to ((d.rates.getOrNull(i + 1)?.get(0)?.toInt() ?: 1100) - 1), "active" to true,
                    "early" to false, "party" to false) }, "autoReplenishment" to false))) // base rates (DepositInterestRate.isUsed), no auto top-up
        }))
    }
}

private val depositTermNames = linkedMapOf("KEY_MAX_INCOME" to "Maximum income", "KEY_REPLENISHMENT" to "Top-up", "KEY_WITHDRAWAL" to "Withdrawal",
    "KEY_CAPITALIZATION" to "Capitalisation")

private fun calcSettings(terms: List<Int>, currency: String) = json(
    "depositLength" to terms.map { json("text" to "$it days", "value" to it) }, "depositLengthDefault" to terms[1],
    "depositTerms" to depositTermNames.toList().mapIndexed { i, (k, t) -> json("enabled" to false, "key" to k, "sortOrder" to i, "text" to t) },
    "displaySettings" to json("currencyCode" to currency, "defaultValue" to 300_000.0, "maxValue" to 100_000_000.0, "minValue" to 1.0,
        "quickValues" to listOf(100_000, 300_000, 1_000_000).map { json("text" to "${it / 1000} 000", "value" to it.toDouble()) }, "ignoreRate" to null),
    "textLabels" to json("allDepositsLabel" to json("mainDepositLabel" to "All deposits", "subDepositLabel" to ""),
        "availableDepositsLabel" to "Deposits for you", "depositLengthLabel" to "Term", "depositValueLabel" to "Sum", "mainLabel" to "Choose a deposit",
        "notAvailableDepositsLabel" to json("notAvailableDepositMainLabel" to "No deposit fits", "resetFilterLabel" to "Reset filters",
            "showAllDepositsLabel" to "Show all deposits")))

private fun pollRoutes(srv: BankServer) {
    val polls = listOf(Poll("p1", "How do you like the app?", listOf(
        listOf("101", "star", "Rate the app", "1", "2", "3", "4", "5"),
        listOf("102", "list_one", "Would you recommend us?", "Yes", "No"))))
    val steps = HashMap<Pair<String, String>, Int>() // (client, poll) -> steps answered
    val answers = HashMap<Pair<String, String>, MutableMap<String, List<String>>>()
    // a blank poll id is the client's poll still open
    fun pollOf(c: Call, id: String?) = polls.firstOrNull { it.id == id }
        ?: polls.firstOrNull { id.isNullOrBlank() && (steps[c.client.id to it.id] ?: 0) < it.questions.size }
    fun values(q: List<String>) = q.drop(3).mapIndexed { i, v -> i to v }

    // the chat poll: one step at a time; an answer to the last step ends it (200), others go on (202)
    srv.route("GET", "pollservice/api/poll/step") { c ->
        val poll = pollOf(c, c.query("pollId")) ?: return@route fail(404, "No poll for you")
        val key = c.client.id to poll.id
        if (c.query("isStart") == "true") steps[key] = 0
        val step = steps[key] ?: 0
        val q = poll.questions.getOrNull(step) ?: return@route fail(409, "The poll is finished")
        ok(json("contactId" to (c.query("contactId") ?: c.client.id), "countSteps" to poll.questions.size, "deleteNotificationStep" to null,
            "description" to null, "finishText" to "Thank you!", "finishTextLabel" to "Poll finished", "pollId" to poll.id,
            "status" to "active", "title" to poll.title,
            "pollQuestions" to listOf(json("answers" to null, "condition" to null, "label" to q[2], "mainLabel" to q[2], "questionId" to q[0].toInt(),
                "required" to true, "responseValue" to null, "step" to step + 1, "stepLabel" to "${step + 1}/${poll.questions.size}", "subStep" to 0,
                // the chat poll names a choice of two "list2" (PollQuestionModel), the form poll "list_one"
                "type" to (if (q[1] == "list_one" && q.size == 5) "list2" else q[1]), "currentAnswer" to null, "additionalCurrentAnswer" to null,
                "availableValues" to values(q).map { (i, v) -> json("answerLength" to 0, "availableValueId" to i + 1, "description" to null,
                    "nextQuestionId" to null, "questionId" to q[0].toInt(), "value" to v) }))))
    }
    srv.route("POST", "pollservice/api/poll/answer") { c ->
        val poll = pollOf(c, c.str("pollId")) ?: return@route fail(404, "No such poll")
        val key = c.client.id to poll.id
        val step = steps[key] ?: 0
        val q = poll.questions.getOrNull(step) ?: return@route fail(409, "The poll is finished")
        val given = c.obj.getAsJsonObject("answers")?.get(q[0])?.asJsonArray?.map { it.asString }.orEmpty()
        if (given.isEmpty() || given.any { it !in q.drop(3) }) return@route fail(422, "Choose one of the answers")
        answers.getOrPut(key) { LinkedHashMap() }[q[0]] = given
        steps[key] = step + 1
        MockResponse().setResponseCode(if (step + 1 == poll.questions.size) 200 else 202)
    }
    // the form poll: all questions at once, answers sent together
    srv.route("GET", "pollservice/api/v2/poll") { c ->
        val poll = polls.firstOrNull { it.id == c.query("pollId") } ?: return@route fail(404, "No such poll")
        ok(json("pollId" to poll.id, "contactId" to (c.query("contactId") ?: c.client.id), "description" to poll.title,
            "finishText" to "Your answers help us get better", "finishTextLabel" to "Thank you!",
            "pollQuestions" to poll.questions.mapIndexed { i, q ->
                json("questionId" to q[0].toLong(), "stepLabel" to null, "mainLabel" to q[2], "label" to q[2], "type" to q[1], "step" to i + 1,
                    "substep" to 0, "required" to true, "answerRequired" to true, "last" to (i == poll.questions.lastIndex),
                    // a rating leads on to the next question
                    "availableValues" to values(q).map { (j, v) -> json("questionId" to q[0].toLong(), "answerLength" to 0, "value" to v,
                        "description" to null, "nextStep" to if (q[1] == "star" && i < poll.questions.lastIndex) i + 2 else null, "label" to v,
                        "linkedAnswer" to null, "availableAnswerId" to q[0].toInt() * 10 + j) })
            }))
    }
    srv.route("POST", "pollservice/api/v2/poll/answers") { c ->
        val poll = polls.firstOrNull { it.id == c.str("pollId") } ?: return@route fail(404, "No such poll")
        val given = LinkedHashMap<String, List<String>>()
        c.obj.getAsJsonArray("answers")?.forEach { a -> a.asJsonObject.getAsJsonArray("stepAnswers")?.forEach { s ->
            val o = s.asJsonObject
            given[o.get("questionId").asString] = o.getAsJsonArray("value").map { it.asString }
        } }
        if (given.isEmpty()) return@route fail(422, "No answers")
        given.forEach { (qid, v) ->
            val q = poll.questions.firstOrNull { it[0] == qid } ?: return@route fail(422, "Unknown question $qid")
            val allowed = values(q).flatMap { (j, value) -> listOf(value, (qid.toInt() * 10 + j).toString()) }
            if (v.isEmpty() || v.any { it !in allowed }) return@route fail(422, "Unknown answer to question $qid")
        }
        answers.getOrPut(c.client.id to poll.id) { LinkedHashMap() }.putAll(given)
        steps[c.client.id to poll.id] = poll.questions.size
        ok(json())
    }
}

private fun offerRoutes(srv: BankServer) {
    val categories = listOf(1 to "Food", 2 to "Travel", 3 to "Health")
    val offers = listOf(
        listOf("of1", "1", "Coffee House", "10", "10% off every coffee"),
        listOf("of2", "1", "Bakery", "5", "5% back in bakeries"),
        listOf("of3", "2", "Rail tickets", "7", "7% off train tickets"),
        listOf("of4", "3", "Pharmacy", "15", "15% off in pharmacies"))
    srv.route("GET", "loyaltyprogramservice/api/partners") { c ->
        // the best offers go to the recommendations, sorted by discount
        ok(json("screenName" to "Partner offers",
            "categories" to categories.map { (id, name) -> json("categoryId" to id, "categoryName" to name, "iconImage" to "cat_$id",
                "subLabel" to "${offers.count { it[1] == id.toString() }} offers") },
            "offers" to categories.map { (id, name) -> json("categoryId" to id, "categoryName" to name, "data" to offers.filter { it[1] == id.toString() }.map { o ->
                json("uid" to o[0], "actionBonus" to o[3], "actionName" to o[4], "actionText" to o[4], "actionBonusText" to "${o[3]}%",
                    "imageName" to "offer_${o[0]}", "merchantName" to o[2], "regions" to listOf("Moscow"),
                    "information" to listOf(json("name" to "Terms", "value" to "Pay with the bank's card")),
                    "partners" to listOf(json("iconImage" to "partner_${o[0]}", "name" to o[2], "subLabel" to name, "type" to "merchant")))
            }) },
            "recommendations" to offers.sortedByDescending { it[3].toInt() }.take(2).map { o ->
                json("actionUID" to o[0], "categoryId" to o[1].toInt(), "categoryName" to categories.first { it.first == o[1].toInt() }.second,
                    "iconImage" to "partner_${o[0]}", "imageName" to "offer_${o[0]}", "label" to o[2], "percentDiscount" to o[3].toDouble(), "subLabel" to o[4])
            }))
    }
}

private val ticketOrders = WeakHashMap<BankState, LinkedHashMap<Long, TicketOrder>>()

/** The client's coming event orders, as the dashboard lists them (its myTickets, TicketsModel): the tickets block shows while there are any. */
fun BankState.dashboardTickets(clientId: String) = (synchronized(ticketOrders) { ticketOrders[this] }?.values
    ?.filter { it.clientId == clientId && !it.hidden && it.date > System.currentTimeMillis() }.orEmpty()).let { mine ->
    json("sortOrder" to 0, "order" to mine.map { orderJson(it) }, "showTicketMenuInformation" to mine.isNotEmpty(),
        "label1" to "My tickets", "label2" to "${mine.sumOf { it.count }} tickets")
}

private fun orderJson(o: TicketOrder) = json("orderId" to o.id, "eventId" to o.id.toInt(), "sessionId" to "s${o.id}", "integrationId" to "i${o.id}",
    "dateStart" to isoDate(o.date), "duration" to 120, "categoryId" to o.categoryId, "categoryName" to o.category, "categoryIcon" to null,
    "subCategoryId" to 0, "subCategoryName" to null, "subCategoryIcon" to null, "imageName" to "event_${o.id}", "ageGroup" to 12,
    "venueName" to o.venue, "venueAddress" to "Moscow", "actionName" to o.action, "collectivePurchase" to false,
    "orderCreateTime" to isoDate(o.date - 14 * 86_400_000L), "orderCancelTime" to isoDate(o.date),
    "status" to if (o.date > System.currentTimeMillis()) "2" else "4", "ticketCount" to o.count, "hidden" to o.hidden,
    "tickets" to (1..o.count).map { json("status" to "active", "row" to "$it") })

private fun ticketRoutes(srv: BankServer) {
    val orders = LinkedHashMap<Long, TicketOrder>().also { synchronized(ticketOrders) { ticketOrders[srv.state] = it } }
    srv.state.clients.values.firstOrNull { it.login == "demo" }?.let {
        orders[5001] = TicketOrder(5001, it.id, "Swan Lake", "Grand Theatre", 2, "Theatre", System.currentTimeMillis() + 7 * 86_400_000L, 2)
        orders[5002] = TicketOrder(5002, it.id, "Impressionists", "Art Museum", 1, "Museums", System.currentTimeMillis() - 30 * 86_400_000L, 1)
    }
    srv.route("GET", "ticketservice/api/tickets") { c ->
        val mine = orders.values.filter { it.clientId == c.client.id && !it.hidden }
            .filter { o -> c.query("orderId")?.let { it == o.id.toString() } ?: true }
        ok(json("order" to mine.map { orderJson(it) }, "label1" to "My tickets", "label2" to "${mine.sumOf { it.count }} tickets",
            "filters" to mine.distinctBy { it.categoryId }.map { json("categoryId" to it.categoryId, "groupName" to it.category) }))
    }
    srv.route("PATCH", "ticketservice/api/hiddenTickets") { c ->
        val o = orders[c.obj.get("orderId")?.asLong]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such order")
        o.hidden = c.obj.get("delete")?.asBoolean == true
        ok(json())
    }
    srv.route("POST", "ticketservice/api/hiddenInformationMenu") { c ->
        ok(json("hidden" to orders.values.count { it.clientId == c.client.id && it.hidden }))
    }
    srv.route("GET", "ticketservice/api/ticketPDF") { c ->
        val o = orders[c.query("orderId")?.toLongOrNull()]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such order")
        MockResponse().setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4\n% ticket ${o.id}: ${o.action}, ${o.venue}\n%%EOF\n")
    }
}

private fun promoCodeRoutes(srv: BankServer) {
    val codes = mapOf("WELCOME500" to "SAVE", "CARD2024" to "CARD_DEBIT")
    val applied = HashMap<String, MutableSet<String>>() // client id -> codes applied
    srv.state.settings["promocode"] = json("products" to codes.values.distinct().map { json("product" to it, "show" to true) })
    srv.route("POST", "referalservice/api/promocode/app") { c ->
        val code = c.str("promoCode")?.trim()?.uppercase().orEmpty()
        // the app shows the body of a refusal as it is
        fun refuse(text: String) = MockResponse().setResponseCode(422).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(text)
        when {
            code !in codes -> refuse("Promo code $code is not valid")
            !applied.getOrPut(c.client.id) { HashSet() }.add(code) -> refuse("Promo code $code is already applied")
            else -> ok(json())
        }
    }
}

private fun searchRoutes(srv: BankServer) {
    // sections of the app the search knows, with the action that opens each
    val sections = listOf(
        Triple("Pension transfer", "openPensionTransfer", "Products"), Triple("Spare wallet", "cardReserveRegistration", "Products"),
        Triple("Deposit calculator", "depositNativeCalculator", "Products"), Triple("ATMs and offices", "map", "Services"),
        Triple("Polls", "poll", "Services"))
    // what each action opens: the calculator's deposit, the registration's (no) application, the bank's poll
    val params = mapOf("depositNativeCalculator" to listOf("nativeCalculatorUrl" to "calculator?code=SAVE"),
        "cardReserveRegistration" to listOf("applicationId" to ""), "poll" to listOf("pollId" to "p1", "contactId" to "c1"))
    fun action(type: String) = json("type" to type, "parameters" to params[type].orEmpty().map { json("name" to it.first, "value" to it.second) })
    fun item(i: Int, t: Triple<String, String, String>) = json("action" to action(t.second),
        "icon" to t.second, "id" to i + 1, "name" to t.first, "sortOrder" to i)
    srv.route("GET", "crosssearchservice/frequent") { c ->
        // the client's own products come first: a deposit holder sees the calculator before the rest
        val hasDeposit = c.state.productsOf(c.client.id).any { it.type == "deposit" }
        ok(json("frequentSettings" to sections.sortedBy { if (hasDeposit && it.second == "depositNativeCalculator") 0 else 1 }
            .mapIndexed { i, t -> json("name" to t.first, "sortOrder" to i, "icon" to t.second, "action" to action(t.second)) }))
    }
    srv.route("GET", "crosssearchservice/keyword") { c ->
        val q = c.query("query")?.trim().orEmpty()
        if (q.length < 2) return@route fail(400, "The query is too short")
        val hit = { s: String -> s.contains(q, ignoreCase = true) }
        val found = sections.withIndex().filter { hit(it.value.first) }
        ok(json("keywords" to found.groupBy { it.value.third }.entries.mapIndexed { g, (group, list) ->
                json("groupId" to g + 1, "groupName" to group, "groupSortOrder" to g, "items" to list.map { item(it.index, it.value) }) },
            "items" to c.state.services.values.filter { !it.folder && hit(it.name) }.mapIndexed { i, sv ->
                json("id" to i + 1, "type" to "service", "serviceId" to sv.id, "menuPaymentId" to sv.menu, "displayName" to sv.name,
                    "description" to sv.category, "imageName" to sv.id) },
            "events" to c.state.operationsOf(c.client.id).filter { hit(it.title) }.sortedByDescending { it.time }.map { o ->
                json("id" to o.id, "integrationId" to o.id, "operationId" to o.id, "title" to o.title, "type" to "operation",
                    "operationDateTime" to isoDate(o.time), "operationType" to o.direction, "imageName" to (o.serviceId ?: ""), "mcc" to "",
                    "status" to json("description" to o.status, "id" to o.status), "category" to o.category,
                    "description" to json("title" to o.title, "directionFrom" to o.productId, "directionTo" to o.attributes.values.firstOrNull(),
                        "amount" to o.amount, "currencyCode" to "RUB"),
                    "accountNo" to o.productId?.let { c.state.products[it]?.number }) }))
    }
}
