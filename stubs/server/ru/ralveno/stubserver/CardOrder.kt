// Stands for: the bank's card-order service (cardorderservice/api/*): the card catalogue by key, printed forms (and their PDFs),
// orders (confirmed on the final screen, no SMS code asked) and followed by their status, additional virtual cards and reissue applications.
// An order the bank accepts becomes a card of the client. Shapes from ru.ralveno.card_order.data.api.OrderCardApiService
// and the models it names (OrderCardDetails, MakeOrderRequestModel/MakeOrderResponse, PrintedDocResponse, ReissueInfoModel, ...).
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

/** A card product of the catalogue: its card types, and for each type the screens in order. */
class CardProduct(val key: String, val name: String, val image: String, val screens: Map<String, List<String>>,
                  val designs: List<Pair<String, String>> = emptyList(), val fee: Map<String, Int> = emptyMap())

class CardApplication(val id: String, val clientId: String, val key: String, val cardType: String, val name: String,
                      val address: String?, val design: String?, var status: String = "InProcess", var cardId: String? = null,
                      var hidden: Boolean = false, val reissueOf: String? = null)

private val catalogue = listOf(
    CardProduct("debit", "Debit card", "debit",
        mapOf("virtual" to listOf("selectType", "final"), "plastic" to listOf("selectType", "selectNameAndAddress", "final")),
        fee = mapOf("virtual" to 0, "plastic" to 0)),
    CardProduct("design", "Card of your design", "design", mapOf("plastic" to listOf("selectDesign", "selectNameAndAddress", "final")),
        designs = listOf("base" to "Classic", "base" to "Blue"), fee = mapOf("plastic" to 300))
).associateBy { it.key }

private fun translit(name: String) = name.map { ch ->
    "абвгдеёжзийклмнопрстуфхцчшщъыьэюя".indexOf(ch.lowercaseChar()).takeIf { it >= 0 }?.let {
        listOf("a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k", "l", "m", "n", "o", "p", "r", "s", "t", "u", "f",
            "kh", "ts", "ch", "sh", "shch", "", "y", "", "e", "yu", "ya")[it]
    } ?: ch.toString()
}.joinToString("").uppercase()

private fun address(c: Client) = "Moscow, Tverskaya st., ${c.phone.takeLast(2).toInt() % 30 + 1}"

private fun detailsJson(p: CardProduct, c: Client): JsonObject = json(
    "status" to "AVAILABLE", "assignReissueFlag" to "assign", "defaultProductName" to p.name, "defaultImageName" to p.image,
    "defaultPaymentSystem" to "mir", "defaultPayAddImage" to "classic", "defaultCardType" to p.screens.keys.last(),
    "currency" to mapOf("code" to "RUB", "icon" to "₽"), "clientName" to "${c.firstName} ${c.lastName}",
    "translitName" to mapOf("firstName" to translit(c.firstName), "lastName" to translit(c.lastName)),
    "registrationAddress" to address(c), "livingAddress" to address(c), "tariffLink" to "https://example.org/tariffs/${p.key}",
    "cardTypes" to p.screens.keys.mapIndexed { i, t -> mapOf("type" to t, "name" to t, "order" to i, "title" to if (t == "virtual") "Ready at once" else "Delivered by post") },
    "screens" to p.screens.flatMap { (t, s) -> s.mapIndexed { i, screen -> mapOf("cardType" to t, "order" to i, "screenType" to screen) } },
    "commissionInfos" to p.fee.map { (t, f) -> mapOf("cardType" to t, "paySystem" to "mir", "commission" to f, "annualCommission" to 0,
        "deliveryCommission" to 0, "designType" to if (p.designs.isEmpty()) null else "base") },
    "cardDesigns" to p.designs.mapIndexed { i, (type, name) -> mapOf("type" to type, "order" to i, "name" to name, "imageInfo" to listOf("${p.image}_$i")) },
    "deliveryTypes" to listOf(mapOf("type" to "russianPost", "name" to "By post", "order" to 0)),
    "productionPeriodList" to listOf(mapOf("cardType" to "virtual", "title" to "At once"), mapOf("cardType" to "plastic", "title" to "Up to 14 days"))
)

private fun screenConfig(header: String, text: String) = listOf(json("order" to 0, "header" to header,
    "titleList" to listOf(mapOf("order" to 0, "title" to text)), "button" to mapOf("buttonTitle" to "To the main screen", "buttonClick" to "goToDashboard")))

private fun applicationJson(a: CardApplication, s: BankState): JsonObject = json(
    "applicationId" to a.id, "status" to a.status, "cardType" to a.cardType, "productName" to a.name, "paySystem" to "mir",
    "cardUID" to a.cardId?.let { s.products[it]?.cardUid }, "cardNum" to a.cardId?.let { s.products[it]?.number?.takeLast(4) },
    "timeout" to 1, "prgbarTimeout" to 5, "assignReissueFlag" to if (a.reissueOf == null) "assign" else "reissue"
).apply {
    val screens = when (a.status) {
        "Success" -> screenConfig(if (a.cardType == "virtual") "Your card is ready" else "Your card is ordered",
            if (a.cardType == "virtual") "The card is on the main screen" else "We will deliver it to ${a.address}")
        "Failed" -> screenConfig("The order was declined", "Please contact the bank")
        else -> null
    }
    add("screenConfigurationList", gson.toJsonTree(screens)); add("screenConfiguration", gson.toJsonTree(screens?.first()))
}

fun cardOrderRoutes(srv: BankServer) {
    val applications = LinkedHashMap<String, CardApplication>()
    val lastKey = HashMap<String, String>() // client -> the catalogue key the client's order was opened with

    fun product(c: Call, key: String?) = (catalogue[key] ?: lastKey[c.client.id]?.let { catalogue[it] })
    fun own(c: Call, id: String?) = applications[id]?.takeIf { it.clientId == c.client.id }

    /** The bank issues the card when it looks at the application again: a new card product of the client. */
    fun issue(a: CardApplication, s: BankState) {
        if (a.status != "InProcess") return
        val card = Product(s.nextId("a"), a.clientId, "card", a.name, "220000" + (1_000_000_000L + s.nextId("").toLong()), 0,
            dailyLimit = 10_000_000, cardUid = s.nextId("card"), sortOrder = s.productsOf(a.clientId).size)
        s.products[card.id] = card
        a.cardId = card.id; a.status = "Success"
        a.reissueOf?.let { old -> s.products.values.firstOrNull { it.cardUid == old }?.hidden = true }
    }

    fun makeOrder(c: Call, virtualOnly: Boolean): MockResponse {
        val p = product(c, c.str("keyId")) ?: return fail(404, "No such card product")
        val type = c.str("cardType") ?: return fail(422, "Choose the card type")
        if (type !in p.screens.keys || (virtualOnly && type != "virtual")) return fail(422, "This card can't be ordered as $type")
        val name = c.str("translitName")?.trim()?.takeIf { it.isNotEmpty() } ?: detailsJson(p, c.client).getAsJsonObject("translitName")
            .let { "${it.get("firstName").asString} ${it.get("lastName").asString}" }
        val addr = when (c.str("addressType")) {
            "registration", "living" -> address(c.client)
            // a plain address from DeliveryAddress's parts: each with its type word, the KLADR code left out
            "other" -> c.obj.getAsJsonObject("deliveryAddress")?.let { a ->
                fun f(k: String) = a.get(k)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
                listOfNotNull(f("zip"), f("city")?.let { listOfNotNull(f("cityType"), it).joinToString(" ") },
                    f("subcity")?.let { listOfNotNull(f("subcityType"), it).joinToString(" ") },
                    f("street")?.let { listOfNotNull(f("streetType"), it).joinToString(" ") }, f("house")?.let { "д $it" }, f("flat")?.let { "кв $it" })
                    .joinToString(", ")
            }
            else -> null
        }
        if (type == "plastic" && addr.isNullOrBlank()) return fail(422, "Choose the delivery address")
        if (p.designs.isNotEmpty() && c.str("designType") == null) return fail(422, "Choose the card design")
        val a = CardApplication(c.state.nextId("app"), c.client.id, p.key, type, p.name, addr, c.str("designType"))
        applications[a.id] = a
        return ok(applicationJson(a, c.state))
    }

    fun status(c: Call, id: String?): MockResponse {
        val a = own(c, id) ?: return fail(404, "No such application")
        issue(a, c.state)
        return ok(applicationJson(a, c.state))
    }

    fun printedDoc(c: Call): MockResponse {
        val p = product(c, c.str("keyId")) ?: return ok(json("forms" to emptyList<Any>(), "status" to "DetailsNotFound"))
        val type = c.str("cardType") ?: p.screens.keys.last()
        val forms = listOf("Application for a $type card" to "application", "Tariffs of ${p.name}" to "tariffs")
            .map { (n, f) -> mapOf("name" to n, "path" to "${srv.baseUrl}cardorderservice/api/forms/${p.key}/$type/$f.pdf") }
        return ok(json("forms" to forms, "documents" to forms, "status" to null))
    }

    // The printed forms (printedDoc, reissue): the application filled in for the client, the product's tariffs.
    fun formPdf(c: Call, key: String?, type: String, form: String): MockResponse {
        val p = catalogue[key] ?: return fail(404, "No such card product")
        val t = translit("${c.client.firstName} ${c.client.lastName}")
        val text = when (form.removeSuffix(".pdf")) {
            "application" -> "Application for a $type card\nProduct: ${p.name}\nClient: ${c.client.firstName} ${c.client.lastName}\nName on the card: $t\n" +
                "Phone: ${c.client.phone}\nAddress: ${address(c.client)}\nDate: ${isoDate(System.currentTimeMillis()).take(10)}"
            "tariffs" -> "Tariffs of ${p.name}\n" + p.fee.entries.joinToString("\n") { (ct, f) -> "Issue of a $ct card: $f RUB" } + "\nAnnual service: 0 RUB"
            "reissue" -> "Application for reissue\nProduct: ${p.name}\nClient: ${c.client.firstName} ${c.client.lastName}\nName on the card: $t\n" +
                "Address: ${address(c.client)}\nDate: ${isoDate(System.currentTimeMillis()).take(10)}"
            else -> return fail(404, "No such form")
        }
        return MockResponse().setHeader("Content-Type", "application/pdf").setBody(okio.Buffer().write(pdf(text)))
    }
    srv.route("GET", "cardorderservice/api/forms/{key}/{type}/{form}") { c -> formPdf(c, c.path["key"], c.path.getValue("type"), c.path.getValue("form")) }
    srv.route("GET", "cardorderservice/api/forms/{key}/{form}") { c -> formPdf(c, c.path["key"], "plastic", c.path.getValue("form")) }

    srv.route("GET", "cardorderservice/api/orderCard/details") { c ->
        val p = catalogue[c.query("keyId")] ?: return@route fail(404, "No such card product")
        lastKey[c.client.id] = p.key
        val pending = applications.values.any { it.clientId == c.client.id && it.key == p.key && it.status == "InProcess" && !it.hidden }
        ok(detailsJson(p, c.client).apply { if (pending) addProperty("status", "AssignClientError") })
    }
    srv.route("POST", "cardorderservice/api/orderCard/printedDoc") { c -> printedDoc(c) }
    srv.route("POST", "cardorderservice/api/virtual/printedDoc") { c -> printedDoc(c) }
    srv.route("POST", "cardorderservice/api/v2/orderCard/makeOrder") { c -> makeOrder(c, false) }
    srv.route("POST", "cardorderservice/api/virtual/makeOrder") { c -> makeOrder(c, true) }
    srv.route("GET", "cardorderservice/api/v2/orderCard/statusOrder") { c -> status(c, c.query("applicationId")) }
    srv.route("GET", "cardorderservice/api/virtual/statusOrder/{applicationId}") { c -> status(c, c.path["applicationId"]) }
    srv.route("GET", "cardorderservice/api/virtual/details") { c ->
        val p = catalogue[c.query("keyId")]?.takeIf { "virtual" in it.screens } ?: return@route fail(404, "No such card product")
        c.state.products[c.query("agreeId")]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such agreement")
        lastKey[c.client.id] = p.key
        ok(detailsJson(CardProduct(p.key, p.name, p.image, mapOf("virtual" to listOf("final")), fee = p.fee), c.client))
    }
    srv.route("GET", "cardorderservice/api/virtual/agreement") { c ->
        val cards = c.state.productsOf(c.client.id).filter { it.cardUid != null && (c.query("agreeId") == null || it.id == c.query("agreeId")) }
        ok(json("availableAgreements" to cards.map { mapOf("wallet" to it.id, "title" to it.name, "label" to it.number.takeLast(4),
            "buttonName" to "Order", "cards" to emptyList<Any>()) }, "screenConfigurations" to emptyList<Any>()))
    }
    srv.route("GET", "cardorderservice/api/debit/application") { c ->
        val a = own(c, c.query("applicationId")) ?: return@route fail(404, "No such application")
        ok(json("applications" to listOf(mapOf("applicationId" to a.id, "cardType" to a.cardType, "productName" to a.name, "paySystem" to "mir",
            "status" to if (a.status == "Success") "AssignSuccess" else "AssignPlMAOpening", "statusTitle" to a.status,
            "deliveryAddress" to a.address, "transliteratedName" to null, "agreeId" to a.cardId))))
    }
    srv.route("PUT", "cardorderservice/api/orderCard/hideApplication") { c ->
        val a = own(c, c.query("applicationId")) ?: return@route fail(404, "No such application")
        a.hidden = true
        ok("")
    }

    // Reissue: the card's reasons and the cards it can be reissued as, the fee per (reason, card), the application and its confirmation.
    srv.route("GET", "cardorderservice/api/reissueCard/reissueInfo") { c ->
        val card = c.state.productsOf(c.client.id).firstOrNull { it.cardUid == c.query("cardUid") } ?: return@route fail(404, "No such card")
        ok(json("defaultPaymentSystem" to "mir", "defaultCardType" to "plastic",
            "reissueReasons" to listOf(mapOf("reasonCode" to "LOST", "reasonDescription" to "Lost or stolen", "showWarning" to true, "order" to 0),
                mapOf("reasonCode" to "DAMAGED", "reasonDescription" to "Damaged", "showWarning" to false, "order" to 1)),
            "paymentSystems" to emptyList<Any>(), "cardTypes" to listOf(mapOf("code" to "plastic", "name" to "Plastic card", "order" to 0)),
            "availableCards" to listOf(mapOf("cardProductId" to "debit", "cardType" to "plastic", "paySystem" to "mir", "productName" to card.name,
                "imageName" to "debit", "payAddImage" to "classic", "order" to 0)),
            "translitName" to mapOf("firstName" to translit(c.client.firstName), "lastName" to translit(c.client.lastName)),
            "registrationAddress" to address(c.client), "livingAddress" to address(c.client),
            "productionPeriodList" to listOf(mapOf("cardType" to "plastic", "title" to "Up to 14 days"))))
    }
    srv.route("GET", "cardorderservice/api/reissueCard/checkReissueAvailable") { c ->
        val card = c.state.productsOf(c.client.id).firstOrNull { it.cardUid == c.query("cardUid") }
        ok(json("reissueAvailable" to (card != null && c.query("cardProductId") in catalogue),
            "reissueCommission" to if (c.query("reasonCode") == "DAMAGED") 0 else 150, "errorMessage" to if (card == null) "No such card" else null))
    }
    srv.route("POST", "cardorderservice/api/reissueCard/createApplication") { c ->
        val card = c.state.productsOf(c.client.id).firstOrNull { it.cardUid == c.str("cardUid") } ?: return@route fail(404, "No such card")
        val p = catalogue[c.str("cardProductId")] ?: return@route fail(404, "No such card product")
        val a = own(c, c.str("applicationId")) ?: CardApplication(c.state.nextId("app"), c.client.id, p.key, "plastic", p.name,
            c.str("addressType")?.let { address(c.client) }, null, status = "Draft", reissueOf = card.cardUid).also { applications[it.id] = it }
        ok(json("applicationId" to a.id, "reissueAvailable" to true, "deliveryCommission" to 0,
            "forms" to listOf(mapOf("name" to "Application for reissue", "path" to "${srv.baseUrl}cardorderservice/api/forms/${p.key}/reissue.pdf"))))
    }
    srv.route("POST", "cardorderservice/api/reissueCard/confirmApplication") { c ->
        val a = own(c, c.str("applicationId"))?.takeIf { it.status == "Draft" } ?: return@route fail(404, "No such application")
        a.status = "InProcess"
        issue(a, c.state)
        ok(json("reissueResult" to true, "successScreenDescription" to mapOf("headerText" to "The card is being reissued",
            "secondaryText" to "The new card replaces the old one", "buttonName" to "To the main screen")))
    }
}
