// Stands for: the bank's lite-client service (liteclientservice/api/catalogue/initialProducts), the showcase a client
// with simplified identification sees after login. Shapes from ru.ralveno.api.LiteClientServiceApi and the models it
// names (ru.ralveno.data.models.lite.LiteShowCaseResponse, LiteShowCaseItem, LiteProductPage, LiteFooterDescription).
// The offers are the catalogue's (Catalogue.kt) that the client does not hold yet; a full client has no such showcase.
// Also the lite client's identification by passport and SNILS (masteraccountservice/ebs/liteIdentification, the body
// ClientIdentFormPresenter sends), kept as the client's identification application (IdentificationApplication).
package ru.ralveno.stubserver

fun liteRoutes(srv: BankServer) {
    // {fullName, birthDate, birthPlace, passportSeries, passportNumber, passportIssueDate, passportIssuerCode, passportIssuedBy, snils}
    srv.route("POST", "masteraccountservice/ebs/liteIdentification") { c ->
        if (c.client.clientType == "Full") return@route fail(422, "You are identified already")
        if (c.state.applications.any { it.first == c.client.id && it.third.get("statusId")?.asString == "SimplifiedIdentPvkInProgress" }) return@route fail(422, "Your data is being checked already")
        val born = parseDate(c.str("birthDate")) ?: return@route fail(422, "The birth date is missing")
        val issued = parseDate(c.str("passportIssueDate")) ?: return@route fail(422, "The passport's issue date is missing")
        if (c.str("fullName").orEmpty().trim().split(Regex("\\s+")).size < 2) return@route fail(422, "The full name is missing")
        if (!Regex("\\d{4}").matches(c.str("passportSeries").orEmpty()) || !Regex("\\d{6}").matches(c.str("passportNumber").orEmpty()))
            return@route fail(422, "The passport's series has 4 digits and its number 6")
        if (issued < java.util.Calendar.getInstance().apply { timeInMillis = born; add(java.util.Calendar.YEAR, 14) }.timeInMillis)
            return@route fail(422, "A passport is issued from 14")
        if (!snilsValid(c.str("snils").orEmpty())) return@route fail(422, "Wrong SNILS")
        val id = c.state.nextId("ident")
        c.state.applications += Triple(c.client.id, "identificationApplications", json("statusId" to "SimplifiedIdentPvkInProgress",
            "applicationId" to id, "statusUrl" to null, "dashboardText" to "We are checking your passport data", "imageName" to null))
        ok(json("applicationId" to id, "status" to "InProgress"))
    }
    srv.route("GET", "liteclientservice/api/catalogue/initialProducts") { c ->
        if (c.client.clientType == "Full") return@route fail(404, "The showcase is for lite clients")
        val held = c.state.productsOf(c.client.id).map { it.type }.toSet()
        val offers = catalogueOffers.filter { it.productType !in held }
        ok(json("errorMessage" to null, "header" to "${c.client.firstName}, choose your next product",
            "description" to "Offers for you", "secondaryText" to "${offers.size} products", "backgroundImageName" to "lite",
            "overlayImageName" to "lite", "items" to offers.map { o ->
                json("key" to o.key, "title" to o.title, "benefits" to o.benefits, "benefitsMiddle" to o.benefits.take(1),
                    "imageInfo" to json("backgroundColor" to "#1E3C78", "mainPage" to json("backgroundImageName" to o.key),
                        "middlePage" to json("backgroundImageName" to o.key, "overlayImageName" to o.key)),
                    "action" to json("type" to o.order),
                    "productPage" to json("description" to o.benefits.joinToString(". "), "backgroundImageName" to o.key,
                        "benefits" to o.benefits.map { json("label" to it, "subLabel" to null, "availableWallets" to null, "imageName" to "benefit") },
                        "actions" to listOf(json("type" to o.order, "buttonName" to "Open", "navigationWebView" to false, "mainAction" to true,
                            "parameters" to listOf(json("name" to "itemKey", "value" to o.key)) + o.orderParams.map { (k, v) -> json("name" to k, "value" to v) })),
                        "conditions" to json("url" to "pfService/file/static/docs/${o.key}.pdf", "name" to "Conditions")))
            },
            "footerDescription" to json("buttonName" to "Already a client of the bank?", "screenDescription" to json(
                "imageName" to "office", "header" to "Come to an office", "description" to "Bring your passport to become a full client",
                "mainButton" to json("buttonName" to "Offices on the map", "action" to "goToMap"),
                "secondaryButton" to json("buttonName" to "Log out", "action" to "logOut")))))
    }
}
