// Stands for: the bank's culture card service (cultureservice/api/v1/card: the client's order of the card, its status,
// a new order) and the client's short document info the application is filled from (clientservice/client/docShortInfo).
// An order is signed with the SMS code (VerificationCode as the payments take it), checked against the programme's
// ages (the cultureCard settings) and, accepted, becomes a card of the client. Shapes from
// ru.ralveno.cultureCard.api.CultureCardApiService (OrderCardResponse, OrderCardModel) and
// CultureCardApplicationModel/PassportModel/Address.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import java.util.Calendar

/** A client's date of birth (userInfo's too): twenty years ago this year, within the programme's ages (14 to 22). */
fun birthDate(): String = "${Calendar.getInstance()[Calendar.YEAR] - 20}-01-01"

/** The passport and birth data the bank keeps for a client (the same as userInfo answers), gender by login. */
private fun docShortInfo(c: Client) = json("integrationId" to c.id, "lastName" to c.lastName, "firstName" to c.firstName,
    "middleName" to "", "hasMiddleName" to false, "gender" to if (c.login == "lite") "Female" else "Male", "snils" to null,
    "birthDate" to birthDate(), "birthPlace" to "Moscow", "citizenship" to "RUS", "mobile" to c.phone,
    "passport" to json("series" to "4510", "number" to c.id.filter { it.isDigit() }.padStart(6, '0'), "issueId" to "770-001",
        "issueDate" to "2010-01-01", "issuedBy" to "ОВД г. Москвы"),
    "regAddress" to json("city" to "Moscow", "street" to "Tverskaya st.", "house" to "1", "flat" to null))

fun cultureCardRoutes(srv: BankServer) {
    val orders = HashMap<String, JsonObject>() // client id -> its order (OrderCardResponse)
    val codes = HashMap<String, String>() // client id -> the SMS code its order waits for

    // No order yet is a 404: the app then starts the application.
    srv.route("GET", "cultureservice/api/v1/card") { c -> orders[c.client.id]?.let { ok(it) } ?: fail(404, "No culture card order") }

    srv.route("GET", "clientservice/client/docShortInfo") { c -> ok(docShortInfo(c.client)) }

    srv.route("POST", "cultureservice/api/v1/card") { c ->
        orders[c.client.id]?.let { return@route fail(409, "The culture card is already ordered") }
        val code = c.header("Authorization")?.let { Regex("code=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
        if (code == null || code != codes[c.client.id]) {
            if (code == null || codes[c.client.id] == null) codes[c.client.id] = c.state.newOtp()
            return@route fail(401, if (code == null) "Confirm with the code from SMS" else "Wrong code").setHeader("www-authenticate",
                "VerificationCode ttl=\"300\" attempts=\"3\" msisdn=\"${c.client.phone}\" mask=\"${"9".repeat(codes.getValue(c.client.id).length)}\" resendattempts=\"3\" resendafter=\"60\" operationId=\"culture${c.client.id}\"")
        }
        codes.remove(c.client.id)
        val born = parseDate(c.str("birthDate")) ?: return@route fail(422, "Enter the date of birth")
        val settings = c.state.settings["cultureCard"]?.getAsJsonObject("settings")
        val age = Calendar.getInstance().let { now -> val b = Calendar.getInstance().apply { timeInMillis = born }
            now[Calendar.YEAR] - b[Calendar.YEAR] - if (now[Calendar.DAY_OF_YEAR] < b[Calendar.DAY_OF_YEAR]) 1 else 0 }
        if (settings != null && age !in settings.get("ageFrom").asInt..settings.get("ageTo").asInt)
            return@route ok(json("status" to "ERROR", "amount" to null, "maskedPan" to null, "expDate" to null, "cardUid" to null))
        if (listOf("lastName", "firstName", "docSeries", "docNumber", "snils").any { c.str(it).isNullOrBlank() })
            return@route ok(json("status" to "INVALID_PASSPORT", "amount" to null, "maskedPan" to null, "expDate" to null, "cardUid" to null))
        val card = Product(c.state.nextId("a"), c.client.id, "card", "Culture card", "220099" + c.state.nextId("").padStart(10, '0'), 0,
            cardUid = c.state.nextId("card"), sortOrder = c.state.productsOf(c.client.id).size)
        c.state.products[card.id] = card
        val order = json("status" to "OK", "amount" to "5000", "maskedPan" to "*" + card.number.takeLast(4), "expDate" to "12/30", "cardUid" to card.cardUid)
        orders[c.client.id] = order
        ok(order)
    }
}
