// Stands for: the bank's debit-account service for the spare wallet (card reserve, code CARD_RESERVE_1):
// the offer for the client, an application decided from the client's products, its parameters and documents,
// and the agreement signed with the SMS code (VerificationCode as the payments take it), kept per client.
// Shapes from ru.ralveno.api.SpareWalletApiService and data/models/postbankdbo/model/sparewallet1000/*.
package ru.ralveno.stubserver

private class SpareWalletApplication(val id: String, val clientId: String, val approved: Boolean, var otp: String? = null,
                                     var agreementId: String? = null)

private const val RESERVE_KOPECKS = 100_000L // the spare wallet's 1000 roubles

fun spareWalletRoutes(srv: BankServer) {
    val applications = LinkedHashMap<String, SpareWalletApplication>()
    val documents = listOf(json("id" to "d1", "title" to "Terms of the card reserve", "pdf" to "debitaccountservice/api/documents/d1.pdf"),
        json("id" to "d2", "title" to "Consent to the credit history request", "pdf" to "debitaccountservice/api/documents/d2.pdf"))
    fun signed(clientId: String) = applications.values.any { it.clientId == clientId && it.agreementId != null }
    fun screen(id: String, title: String, label: String) = json("id" to id, "title" to title, "label" to label)

    srv.route("GET", "debitaccountservice/api/promo") { c ->
        val cl = c.client
        val has = signed(cl.id)
        ok(json("title" to if (has) "The spare wallet is connected" else "A spare wallet of ${RESERVE_KOPECKS / 100} ₽",
            "label" to if (has) "${RESERVE_KOPECKS / 100} ₽ are always at hand" else "Money for the unexpected, on your card",
            "hasThisProduct" to has,
            "clientInfo" to json("contact" to json("phoneNumber" to cl.phone, "firstName" to cl.firstName, "secondName" to "", "lastName" to cl.lastName),
                "documents" to listOf(json("docType" to "Passport", "docNumber" to "123456", "docSeries" to "4510", "docSubdivision" to "770-001"))),
            "documents" to documents))
    }
    srv.route("POST", "debitaccountservice/api/application") { c ->
        if (signed(c.client.id)) return@route fail(409, "The spare wallet is already connected")
        // the reserve is granted to a client who has a card to hold it
        val app = SpareWalletApplication(c.state.nextId("sw"), c.client.id, c.state.productsOf(c.client.id).any { it.type == "card" })
        applications[app.id] = app
        ok(json("applicationId" to app.id))
    }
    srv.route("GET", "debitaccountservice/api/application/{applicationId}") { c ->
        val app = applications[c.path["applicationId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such application")
        ok(json("screen" to if (app.approved) screen("successfulApplication", "The bank approved ${RESERVE_KOPECKS / 100} ₽", "Check the terms and sign")
            else screen("deniedApplication", "The bank can't offer the spare wallet", "A card is needed to hold it")))
    }
    srv.route("GET", "debitaccountservice/api/application/{applicationId}/parameters") { c ->
        val app = applications[c.path["applicationId"]]?.takeIf { it.clientId == c.client.id && it.approved } ?: return@route fail(404, "No such application")
        val card = c.state.productsOf(app.clientId).first { it.type == "card" }
        ok(json("productParameters" to listOf(
            json("label" to "${RESERVE_KOPECKS / 100} ₽", "sublabel" to "Limit", "icon" to "wallet_24", "notification" to ""),
            json("label" to "*" + card.number.takeLast(4), "sublabel" to "Card", "icon" to "card_default", "notification" to "")),
            "documents" to documents))
    }
    srv.route("POST", "debitaccountservice/api/agreement") { c ->
        val app = applications[c.str("applicationId")]?.takeIf { it.clientId == c.client.id && it.approved } ?: return@route fail(404, "No such application")
        app.agreementId?.let { return@route ok(json("screen" to screen("successfulSign", "The spare wallet is connected", ""), "agreementId" to it)) }
        val auth = c.header("Authorization")
        val code = auth?.let { Regex("code=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
        if (code == null || app.otp == null || code != app.otp) {
            if (code == null || app.otp == null) app.otp = c.state.newOtp()
            return@route fail(401, if (code == null) "Confirm with the code from SMS" else "Wrong code").setHeader("www-authenticate",
                "VerificationCode ttl=\"300\" attempts=\"3\" msisdn=\"${c.client.phone}\" mask=\"${"9".repeat(app.otp!!.length)}\" resendattempts=\"3\" resendafter=\"60\" operationId=\"${app.id}\"")
        }
        app.agreementId = c.state.nextId("agr")
        ok(json("screen" to screen("successfulSign", "The spare wallet is connected", "${RESERVE_KOPECKS / 100} ₽ are on your card"),
            "agreementId" to app.agreementId))
    }
}
