// Stands for: the bank's state-services (esia/*) part of the pension transfer: the client's transfer application
// status, the landing's figures, the Gosuslugi account check by SNILS, the application draft built from the client's
// data, the PFR directory (countries, PFR regions, districts by OKATO), the application order and the account
// confirmation of the status step, kept per client.
// Shapes from ru.ralveno.esia.data.network.api.EsiaApiService and its models (esia/data/models/response/**).
package ru.ralveno.stubserver

import java.util.Calendar

/** A SNILS as the bank's directory knows it ("XXX-XXX-XXX YY", checksum as the app checks it). */
fun snilsValid(snils: String): Boolean {
    val d = snils.filter { it.isDigit() }
    if (d.length != 11) return false
    var sum = (0 until 9).sumOf { (d[it] - '0') * (9 - it) }
    if (sum > 101) sum %= 101
    if (sum == 100 || sum == 101) sum = 0
    return sum.toString().padStart(2, '0') == d.takeLast(2)
}

private class PensionApplication(val snils: String, val pfrCode: String, val pfrName: String, var status: String,
                                 val month: Int, val year: Int)

fun pensionRoutes(srv: BankServer) {
    val applications = HashMap<String, PensionApplication>() // client id -> its transfer application
    val snilsOf = HashMap<String, String>() // client id -> SNILS the bank has on file
    srv.state.clients.values.firstOrNull { it.login == "demo" }?.let { snilsOf[it.id] = "112-233-445 95" }
    val countries = listOf("RUS" to "Российская Федерация", "BLR" to "Беларусь", "KAZ" to "Казахстан")
    // PFR branches: code, name, KLADR prefix of the region they serve, OKATO of its districts
    val pfr = listOf(
        listOf("087", "ОСФР по г. Москве и Московской области", "77", "45"),
        listOf("088", "ОСФР по Санкт-Петербургу и Ленинградской области", "78", "40"),
        listOf("060", "ОСФР по Новосибирской области", "54", "50")
    )
    fun nextMonth(): Pair<Int, Int> = Calendar.getInstance().let { c -> c.add(Calendar.MONTH, 1); c[Calendar.MONTH] + 1 to c[Calendar.YEAR] }
    fun address(c: Client) = json("addressValue" to "г. Москва, ул. Тверская, д. 1, кв. 10", "registration" to true, "living" to true,
        "post" to false, "addressType" to "1", "postIndex" to "125009", "okato" to "45286585000", "regionType" to "г. Москва",
        "areaType" to null, "cityType" to "Москва", "street" to "ул. Тверская", "house" to "1", "building1" to null,
        "building2" to null, "apartment" to "10")

    srv.route("GET", "esia/pfr/application/status") { c ->
        val app = applications[c.client.id]
        val (month, year) = app?.let { it.month to it.year } ?: nextMonth()
        ok(json("status" to (app?.status ?: "not_found"),
            "hasMir" to c.state.productsOf(c.client.id).any { it.type == "card" },
            "hasVisa" to false, "hasSnils" to (c.client.id in snilsOf),
            "month" to month, "year" to year, "linkToPdf" to app?.let { "esia/pfr/application/pdf" }, "pfrName" to app?.pfrName))
    }
    srv.route("GET", "esia/mypension/pageParams") { c ->
        // the account's figures follow the client's savings product
        val dep = c.state.productsOf(c.client.id).firstOrNull { it.type == "deposit" }
        val rate = ((dep?.rate ?: 0.06) * 100).toInt()
        val sum = 50_000
        val inc = sum * rate / 100 / 12
        ok(json("mirSumPurchases" to 6_000, "mirDiscount" to 180, "comissionDiscount" to 250, "accountSum" to sum,
            "accountRate" to "$rate%", "accountInc" to inc, "drugDiscount" to 615, "actionInc" to 0, "additionalRate" to "0,25%",
            "careDiscount" to 200, "totalIncome" to 1245 + inc, "totalIncomeWithout13Pension" to 1245 + inc))
    }
    srv.route("GET", "esia/account/status") { c ->
        val snils = c.query("snils").orEmpty()
        if (!snilsValid(snils)) return@route fail(400, "Invalid SNILS")
        val onFile = snilsOf[c.client.id]
        ok(json("status" to when {
            onFile == null -> { snilsOf[c.client.id] = snils; "verified" }
            onFile == snils -> "trusted"
            else -> "not_found"
        }))
    }
    srv.route("GET", "esia/pfr/application/draft") { c ->
        val cl = c.client
        val account = c.state.productsOf(cl.id).firstOrNull { it.type == "current" }?.number.orEmpty()
        ok(json("firstName" to cl.firstName, "middleName" to "", "lastName" to cl.lastName, "birthDate" to "1960-05-12",
            "snils" to snilsOf[cl.id], "phone" to cl.phone, "passport" to json("series" to "4510", "number" to "123456", "issueCode" to "770-001"),
            "birthPlace" to json("countryCode" to "RUS", "countryName" to "Российская Федерация", "cityName" to "Москва",
                "pfrCode" to pfr[0][0], "areaName" to pfr[0][1], "place" to "г. Москва"),
            "addresses" to listOf(address(cl)), "accountNumber" to account, "pfrCode" to pfr[0][0], "pfrName" to pfr[0][1]))
    }
    srv.route("POST", "esia/pfr/application/order") { c ->
        val snils = c.str("snils")?.takeIf { snilsValid(it) } ?: return@route fail(400, "Invalid SNILS")
        val code = c.str("pfrCode")?.takeIf { it.isNotBlank() } ?: return@route fail(400, "Choose the pension fund branch")
        if (c.obj.get("clientAddress")?.isJsonObject != true) return@route fail(400, "Address is required")
        if (applications[c.client.id]?.status in setOf("created", "completed")) return@route fail(409, "An application already exists")
        val (month, year) = nextMonth()
        applications[c.client.id] = PensionApplication(snils, code, c.str("pfrName").orEmpty(), "created", month, year)
        snilsOf[c.client.id] = snils
        ok(json())
    }
    srv.route("GET", "esia/pfr/countries") { ok(countries.map { (code, name) -> json("code" to code, "name" to name) }) }
    srv.route("GET", "esia/pfr/regions") { c ->
        val kladr = c.query("kladr").orEmpty()
        ok(pfr.filter { kladr.isEmpty() || kladr.startsWith(it[2]) }.map { json("pfrCode" to it[0], "pfrName" to it[1]) })
    }
    srv.route("GET", "esia/pfr/to/{okato}") { c ->
        val okato = c.path.getValue("okato")
        ok(pfr.filter { okato.startsWith(it[3]) }.map { json("code" to it[0], "name" to it[1]) })
    }
    srv.route("POST", "esia/account/confirmation") { c ->
        val snils = c.query("snils").orEmpty()
        if (!snilsValid(snils)) return@route fail(400, "Invalid SNILS")
        snilsOf[c.client.id] = snils
        ok(json("snils" to snils, "message" to "", "title" to "", "status" to "trusted", "details" to "Wait", "errorText" to ""))
    }
}
