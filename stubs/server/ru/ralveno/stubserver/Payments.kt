// Stands for: the bank's payment services: menu and categories (menuservice), operations (payhubadapter; created,
// filled, confirmed by SMS code, executed), templates (paymentTemplate) and last payments (lastpaymentsservice).
// Shapes from ru.ralveno.esia.api.PaymentsApiService, ru.ralveno.api.{OperationServiceApi,LastPaymentsServiceApi},
// payments.menu.{MenuWrapper,ItemMenu}, payments.operation.{Operation,parameter.PaymentParameter}, payments.template.Template,
// LastPayment, and ui.payments...helper.Helper.buildRequestBody (the PUT body: confirmationType, amount, paymentToolId, attributes).
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

fun paymentCatalogue(s: BankState) {
    listOf(
        Service("mobile", "Mobile phone", null, true, "payments"),
        Service("mobile-topup", "Mobile top-up", "mobile", false, "payments", "phone", "+7 (999) 999-99-99", "\\d{10}", category = "mobile"),
        Service("utilities", "Utilities", null, true, "payments"),
        Service("internet", "Home internet", "utilities", false, "payments", "account", null, "\\d{6,12}", 0.01, "utilities"),
        Service("electricity", "Electricity", "utilities", false, "payments", "account", null, "\\d{8}", 0.0, "utilities"),
        Service("card2card", "Transfer to a card", null, false, "transfers", "cardNumber", "#### #### #### ####", "\\d{16}", 0.005, "transfers"),
        Service("own", "Between own accounts", null, false, "transfers", "toAccount", null, "a\\d+", 0.0, "transfers"),
        Service("sbp", "Transfer by phone number", null, false, "ips_transfer", "phone", "+7 (###) ###-##-##", "\\d{10}", 0.0, "transfers"),
        Service("tax", "Taxes", null, false, "payments", "uin", null, "\\d{20}", 0.0, "taxes"), // a tax service's order by its index (UIN)
        Service("9000002", "My addresses", null, false, "services") // the tab's services block: the client's addresses (macrotemplate)
    ).forEach { s.services[it.id] = it }
}

private fun itemMenu(sv: Service) = json(
    "id" to sv.id, "alias" to sv.id, "displayName" to sv.name, "imageName" to sv.id, "description" to sv.name,
    "type" to if (sv.folder) "folder" else "item", "serviceId" to if (sv.folder) null else sv.id, "menuId" to sv.menu, "locked" to false,
    // The card and phone transfers run on the bank's web form; the other services on the app's own form.
    "uistyle" to if (sv.folder) null else if (sv.id == "card2card" || sv.id == "sbp") "webview" else "native"
)

private fun feeOf(sv: Service?, amount: Long) = Math.round(amount * (sv?.feePercent ?: 0.0))

private fun param(name: String, title: String, type: JsonObject, value: String?, order: Int, mask: String? = null, direction: String = "input",
                  input: String? = null, regexp: String? = null) =
    json("name" to name, "displayName" to title, "value" to value, "defaultValue" to value, "mask" to mask, "regexp" to regexp,
        "direction" to direction, "required" to (direction == "input"), "readOnly" to (direction == "output"), "hidden" to false,
        "sortOrder" to order, "type" to type, "inputMethods" to listOfNotNull(input?.let { mapOf("name" to it) }))

private fun rubles(kopecks: Long) = kopecks / 100.0

/** The operation as payments.operation.Operation reads it: parameters with the types PaymentParameterType.from picks
 *  (paymentTool's tools under "allowedValue" as PaymentTool), the values filled so far as attributes. */
fun operationJson(o: Operation, s: BankState, before: Long? = null): JsonObject {
    val sv = o.serviceId?.let { s.services[it] }
    val tools = s.productsOf(o.clientId).filter { it.type == "card" || it.type == "current" }
    val tool = o.productId?.let { s.products[it] }
    val account = sv?.accountName ?: "account"
    val params = listOf(
        param("paymentTool", "Pay from", json("@name" to "paymentTool", "allowedValue" to tools.map {
            mapOf("id" to it.id, "displayName" to "${it.name} ${it.number.takeLast(4)}", "imageName" to it.type, "currency" to it.currency,
                "amount" to rubles(it.balance)) }), o.productId, 0, input = "paymentTool"),
        // Between own accounts the target is one of the client's other products, chosen like the source.
        if (sv?.id == "own") param(account, "To", json("@name" to "paymentTool", "allowedValue" to s.productsOf(o.clientId).filter { it.type != "loan" }.map {
            mapOf("id" to it.id, "displayName" to "${it.name} ${it.number.takeLast(4)}", "imageName" to it.type, "currency" to it.currency, "amount" to rubles(it.balance)) }),
            o.attributes[account], 1, input = "paymentTool")
        else param(account, account, json("@name" to "string", "minLength" to 0, "maxLength" to 0), o.attributes[account], 1, sv?.accountMask),
        param("amount", "Amount", json("@name" to "decimal", "minValue" to 1, "maxValue" to 1_000_000, "precision" to 2, "scale" to 2),
            if (o.amount > 0) rubles(o.amount).toString() else null, 2, input = "amountEditor"),
        param("confirmation", "confirmation", json("@name" to "supportValues", "allowedValues" to listOf(mapOf("name" to "Pay", "value" to "next")),
            "allowedValue" to listOf(mapOf("name" to "Pay", "value" to "next"))), null, 3, input = "confirmation")
    )
    return json(
        "id" to o.id, "status" to o.status, "serviceId" to o.serviceId, "templateId" to (o.templateId ?: ""), "description" to (sv?.name ?: o.title),
        "imageName" to o.serviceId, "folderName" to (sv?.parentId?.let { s.services[it]?.name } ?: sv?.name),
        "amount" to rubles(o.amount), "fee" to rubles(o.fee), "total" to rubles(o.amount + o.fee), "targetAmount" to rubles(o.amount),
        "paymentToolId" to o.productId, "amountParameter" to "amount", "paymentToolParameter" to "paymentTool",
        "canSaveTemplate" to (o.status == "processing" || o.status == "completed"), "feeFromTotalAllowed" to false, "feeFromTotal" to false,
        "attributes" to o.attributes.map { (k, v) -> mapOf("key" to k, "value" to v, "step" to 1) },
        // A finished operation has nothing left to fill in: its answer carries no parameters.
        "stateDisplayName" to o.status, "paymentToolDisplayName" to tool?.name, "paymentParameters" to if (o.status == "new") params else emptyList(),
        "paymentToolAmountBefore" to rubles(before ?: tool?.balance ?: 0), "paymentToolAmountAfter" to rubles(tool?.balance ?: 0)
    )
}

/** The code's input mask (OtpVerificationModel.mask as MaskedEditText.setMask reads it, one 9 a digit): four digits, as newOtp makes them. */
private const val OTP_MASK = "9999"

private fun otpChallenge(o: Operation, s: BankState, client: Client): MockResponse {
    o.otp = s.newOtp(); o.otpAttempts = 3
    return fail(401, "Confirm with the code from SMS").setHeader("www-authenticate",
        "VerificationCode ttl=\"300\" attempts=\"${o.otpAttempts}\" msisdn=\"${client.phone}\" mask=\"$OTP_MASK\" resendattempts=\"3\" resendafter=\"60\" operationId=\"${o.id}\"")
}

/** Checks everything the bank checks before taking the money; null when the operation can run. */
private fun validate(o: Operation, s: BankState): String? {
    val sv = o.serviceId?.let { s.services[it] } ?: return "Unknown service"
    val tool = o.productId?.let { s.products[it] }?.takeIf { it.clientId == o.clientId } ?: return "Choose an account to pay from"
    val account = o.attributes[sv.accountName]?.filter { it.isLetterOrDigit() } ?: return "Fill in ${sv.accountName}"
    if (!Regex(sv.accountRegex).matches(account)) return "Wrong ${sv.accountName}"
    if (sv.id == "own" && (s.products[account]?.clientId != o.clientId || account == tool.id)) return "Choose another own account"
    if (o.amount <= 0) return "Enter the amount"
    if (o.amount + o.fee > tool.balance) return "Not enough money"
    val today = isoDate(System.currentTimeMillis()).take(10)
    if (tool.spentDay != today) { tool.spentDay = today; tool.spentToday = 0 }
    if (tool.type == "card" && tool.dailyLimit > 0 && tool.spentToday + o.amount > tool.dailyLimit) return "Daily card limit exceeded"
    return null
}

private fun execute(o: Operation, s: BankState): Long {
    val sv = s.services.getValue(o.serviceId!!)
    val tool = s.products.getValue(o.productId!!)
    val before = tool.balance
    tool.balance -= o.amount + o.fee
    if (tool.type == "card") tool.spentToday += o.amount
    val account = o.attributes.getValue(sv.accountName).filter { it.isLetterOrDigit() }
    // A transfer to a product of this bank (own account, or a card number / phone of a client) is credited there.
    val target = when (sv.id) {
        "own" -> s.products[account]
        "card2card" -> s.products.values.firstOrNull { it.type == "card" && it.number == account }
        "sbp" -> s.clients.values.firstOrNull { it.phone.takeLast(10) == account }?.let { c -> s.productsOf(c.id).firstOrNull { it.type == "current" } }
        else -> null
    }
    if (target != null) {
        target.balance += o.amount
        val id = s.nextId("op")
        s.operations[id] = Operation(id, target.clientId, sv.id, target.id, "Incoming: ${sv.name}", o.amount, 0, "completed", direction = "credit", category = "transfers")
    }
    // Accepted and in processing (what the payment screen waits for); settled when the client next looks (settle).
    o.status = "processing"; o.time = System.currentTimeMillis(); o.title = "${sv.name} $account"
    o.templateId?.let { s.templates[it] }?.let { it.lastUsed = o.time; it.usageCount++ }
    // A payment to a provider the client is subscribed to pays its open bill for that account.
    s.paymentServices.bills.values.firstOrNull { b -> b.paid == null && b.clientId == o.clientId &&
        s.paymentServices.subscriptions[b.subscriptionId]?.let { it.serviceId == sv.id && it.account == account } == true }?.paid = o.time
    return before
}

/** The payments in processing are done by the time the client looks at them again. */
fun settle(s: BankState) = s.operations.values.filter { it.status == "processing" }.forEach { it.status = "completed" }

private fun templateJson(t: TemplateEntry, s: BankState) = json(
    "id" to t.id, "name" to t.name, "serviceId" to t.serviceId, "imageName" to t.serviceId, "amount" to money(t.amount),
    "createdDate" to isoDate(t.created), "lastUsedDate" to isoDate(t.lastUsed), "usageCount" to t.usageCount, "groupIds" to t.groupIds,
    "favorite" to t.favorite, "account" to t.attributes.values.firstOrNull(), "presentationValue" to t.attributes.values.firstOrNull(),
    "shortPresentationValue" to t.attributes.values.firstOrNull()?.takeLast(4), "paymentTool" to t.attributes["paymentTool"]
)

fun paymentRoutes(srv: BankServer) {
    srv.route("GET", "menuservice/api/v1/menu") { c ->
        val menus = (c.query("menuId") ?: "payments,transfers,services,ips_transfer").split(",").map { it.trim() }
        val ids = c.query("id")?.split(",")?.map { it.trim() }
        val q = c.query("query")?.takeIf { it.isNotBlank() }
        val parent = c.query("parentId")?.takeIf { it.isNotBlank() }
        val skip = c.query("skip")?.toIntOrNull() ?: 0
        val top = c.query("top")?.toIntOrNull() ?: 100
        val out = JsonObject()
        menus.forEach { m ->
            val found = c.state.services.values.filter { sv ->
                sv.menu == m && when {
                    ids != null -> sv.id in ids
                    q != null -> !sv.folder && sv.name.contains(q, true)
                    else -> sv.parentId == parent
                }
            }
            out.add(m, json("id" to m, "items" to found.drop(skip).take(top).map { itemMenu(it) }, "total" to found.size))
        }
        ok(out)
    }

    srv.route("POST", "payhubadapter/api/v1/banking/operation") { c ->
        val t = c.str("templateId")?.let { c.state.templates[it] }?.takeIf { it.clientId == c.client.id }
        val serviceId = t?.serviceId ?: c.str("serviceId")
        if (serviceId == null || serviceId !in c.state.services || c.state.services.getValue(serviceId).folder) return@route fail(404, "No such service")
        val o = Operation(c.state.nextId("op"), c.client.id, serviceId, templateId = t?.id, category = c.state.services.getValue(serviceId).category)
        o.productId = t?.attributes?.get("paymentTool") ?: c.state.productsOf(c.client.id).firstOrNull { it.type == "card" }?.id
        t?.let { o.attributes.putAll(it.attributes - "paymentTool"); o.amount = it.amount }
        o.fee = feeOf(c.state.services[serviceId], o.amount)
        c.state.operations[o.id] = o
        ok(operationJson(o, c.state))
    }

    srv.route("PUT", "payhubadapter/api/v1/banking/operation/{operationId}") { c ->
        val s = c.state
        val o = s.operations[c.path["operationId"]]?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such operation")
        if (o.status != "new") return@route fail(409, "The operation is already ${o.status}")
        val step = c.str("confirmationType") ?: "next"
        if (step == "cancel" || step == "back") { if (step == "cancel") o.status = "rejected"; return@route ok(operationJson(o, s)) }
        c.str("paymentToolId")?.let { o.productId = it }
        c.str("amount")?.replace(",", ".")?.replace(" ", "")?.toDoubleOrNull()?.let { o.amount = Math.round(it * 100) }
        c.obj.getAsJsonArray("attributes")?.forEach { a -> val e = a.asJsonObject; o.attributes[e.get("key").asString] = e.get("value").asString }
        o.fee = feeOf(s.services[o.serviceId], o.amount)
        if (step == "refresh" || step == "fee") return@route ok(operationJson(o, s))
        // A refused step is answered as the app reads it (Operation.operationError): the operation with the bank's reason,
        // not fatal, so the form shows it and stays for another try.
        validate(o, s)?.let { return@route ok(operationJson(o, s).apply { add("error", json("message" to it, "isFatal" to false,
            "errorFlags" to if (it == "Not enough money") mapOf("NOT_ENOUGH_MONEY" to it) else null)) }) }
        val auth = c.header("Authorization")
        if (auth == null || o.otp == null) return@route otpChallenge(o, s, c.client)
        val code = Regex("code=\"([^\"]*)\"").find(auth)?.groupValues?.get(1)
        if (code != o.otp) {
            if (--o.otpAttempts <= 0) { o.status = "rejected"; return@route fail(423, "Too many wrong codes, the operation is cancelled") }
            return@route fail(401, "Wrong code").setHeader("www-authenticate",
                "VerificationCode ttl=\"300\" attempts=\"${o.otpAttempts}\" mask=\"$OTP_MASK\" resendattempts=\"3\" resendafter=\"60\" operationId=\"${o.id}\"")
        }
        val before = execute(o, s)
        ok(operationJson(o, s, before))
    }

    srv.route("GET", "paymentTemplate/api/v1/templateGroups") { c ->
        val groups = c.state.templates.values.filter { it.clientId == c.client.id }.flatMap { it.groupIds }.distinct()
        ok(json("items" to (listOf("-1" to "All") + groups.map { it to it }).map { (id, n) -> mapOf("id" to id, "name" to n) }))
    }

    srv.route("GET", "paymentTemplate/api/v1/templates") { c ->
        val g = c.query("groupId")?.takeIf { it != "-1" }
        ok(json("items" to c.state.templates.values.filter { it.clientId == c.client.id && (g == null || g in it.groupIds) }
            .sortedByDescending { it.lastUsed }.map { templateJson(it, c.state) }))
    }

    // A template is saved from a completed operation: {"operationId", "name", "groupIds"}.
    srv.route("POST", "paymentTemplate/api/v1/templates") { c ->
        settle(c.state)
        val o = c.str("operationId")?.let { c.state.operations[it] }?.takeIf { it.clientId == c.client.id && it.status == "completed" }
            ?: return@route fail(422, "Only a completed operation can become a template")
        val name = c.str("name")?.takeIf { it.isNotBlank() } ?: o.title
        if (c.state.templates.values.any { it.clientId == c.client.id && it.name == name }) return@route fail(409, "A template with this name exists")
        val t = TemplateEntry(c.state.nextId("t"), c.client.id, name, o.serviceId!!, o.attributes + ("paymentTool" to o.productId!!), o.amount,
            c.obj.getAsJsonArray("groupIds")?.map { it.asString } ?: emptyList())
        c.state.templates[t.id] = t
        o.templateId = t.id
        ok(templateJson(t, c.state))
    }

    srv.route("PUT", "paymentTemplate/api/v1/templates") { c ->
        val t = c.str("id")?.let { c.state.templates[it] }?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such template")
        c.str("name")?.takeIf { it.isNotBlank() }?.let { t.name = it }
        ok()
    }

    srv.route("DELETE", "paymentTemplate/api/v1/templates/{templateId}") { c ->
        if (c.state.templates[c.path["templateId"]]?.clientId != c.client.id) fail(404, "No such template")
        else { c.state.templates.remove(c.path["templateId"]); ok() }
    }

    // The most used services and accounts of completed payments; exTemplateId leaves out that template's payments.
    srv.route("GET", "lastpaymentsservice/paymentservice/api/payment/top/services") { c ->
        settle(c.state)
        val limit = c.query("limit")?.toIntOrNull() ?: 20
        val ex = c.query("exTemplateId")
        val groups = c.state.operationsOf(c.client.id).filter { it.direction == "debit" && it.status == "completed" && it.serviceId != null && (ex == null || it.templateId != ex) }
            .groupBy { it.serviceId!! to it.attributes.values.firstOrNull() }
        ok(groups.entries.sortedWith(compareByDescending<Map.Entry<Pair<String, String?>, List<Operation>>> { it.value.size }.thenByDescending { e -> e.value.maxOf { it.time } })
            .take(limit).mapIndexed { i, (k, ops) ->
                json("serial" to i + 1, "name" to (c.state.services[k.first]?.name ?: k.first), "logo" to k.first, "account" to k.second,
                    "id" to k.first, "inputDate" to isoDate(ops.maxOf { it.time }), "presentationValue" to k.second, "count" to ops.size)
            })
    }
}
