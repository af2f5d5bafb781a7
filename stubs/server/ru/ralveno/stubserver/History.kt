// Stands for: the bank's history service (timelineservice2/*): list with filters, detail, receipt, PFM sums, merchants.
// Shapes from ru.ralveno.data.api.TimelineApiService, data.models.timeline.{TimelineEventResponseModel,TimelineEventModel,
// TimelineEventSummaryModel}, data.models.TimelineEventDetailModel/timeline.detail.ItemsItem, TimelineMerchantSearchResponse.
package ru.ralveno.stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

private fun signed(o: Operation) = if (o.direction == "credit") o.amount else -o.amount

private fun statusJson(o: Operation) = json("id" to o.status, "description" to when (o.status) {
    "completed" -> "Completed"; "rejected" -> "Rejected"; "processing" -> "In progress"; else -> o.status })

fun eventJson(o: Operation, s: BankState) = json(
    "id" to o.id, "transactionId" to o.id, "title" to o.title, "timestamp" to isoDate(o.time), "type" to "operation",
    "operationType" to o.direction, "imageName" to o.category, "serviceId" to o.serviceId, "serviceName" to o.title,
    "categoryId" to o.category, "paymentState" to o.status, "status" to statusJson(o), "amount" to money(o.amount), // the sign comes from operationType
    "contractId" to o.productId, "templateId" to o.templateId, "paymentGuid" to o.id, // the operation its Repeat and Save as template take
    // The detail sheet's buttons (MenuActionsModel, TimelineMenuActionsToPreDetailedActionButtons): the receipt, and for a payment repeat and template.
    "menuActions" to listOfNotNull(json("id" to 1, "sortOrder" to 1, "name" to "full_receipt", "title" to "Receipt", "action" to "full_receipt", "actionParameter" to o.id),
        if (o.direction == "debit" && o.serviceId in s.services) json("id" to 2, "sortOrder" to 2, "name" to "repeat", "title" to "Repeat", "action" to "repeat") else null,
        if (o.direction == "debit" && o.serviceId in s.services) json("id" to 3, "sortOrder" to 3, "name" to "createTemplate", "title" to "Save as template", "action" to "createTemplate") else null)
)

/** Applies the app's query filters: dateFrom/dateTo, query, cardUid/agreeId, amountFrom/amountTo, operationType, types/filter/categoryId (categories). */
fun filteredHistory(c: Call): List<Operation> {
    val s = c.state
    settle(s)
    val from = parseDate(c.query("dateFrom")); val to = parseDate(c.query("dateTo"))?.plus(24 * 3600_000L - 1)
    val product = c.query("cardUid")?.let { uid -> s.products.values.firstOrNull { it.cardUid == uid } }?.id ?: c.query("agreeId")
    val q = c.query("query")?.lowercase()
    val amountFrom = c.query("amountFrom")?.toDoubleOrNull()?.toLong() // hundredths, as the app sends them
    val amountTo = c.query("amountTo")?.toDoubleOrNull()?.toLong()
    val kind = c.query("operationType")?.takeIf { it.isNotBlank() }
    val cats = listOfNotNull(c.query("types"), c.query("filter"), c.query("categoryId")).flatMap { it.trim('[', ']').split(",") }.map { it.trim() }.filter { it.isNotEmpty() }
    return s.operationsOf(c.client.id).filter { o ->
        (from == null || o.time >= from) && (to == null || o.time <= to) && (product == null || o.productId == product) &&
            (q == null || o.title.lowercase().contains(q) || o.attributes.values.any { it.lowercase().contains(q) }) &&
            (amountFrom == null || o.amount >= amountFrom) && (amountTo == null || o.amount <= amountTo) &&
            (kind == null || o.direction == kind) && (cats.isEmpty() || o.category in cats)
    }.sortedByDescending { it.time }
}

private fun receiptText(o: Operation, s: BankState) = buildString {
    append("Receipt ${o.id}\n${o.title}\nDate: ${isoDate(o.time)}\nAmount: ${o.amount / 100}.${"%02d".format(o.amount % 100)} RUB\n")
    append("Fee: ${o.fee / 100}.${"%02d".format(o.fee % 100)} RUB\nStatus: ${o.status}\n")
    o.productId?.let { s.products[it] }?.let { append("From: ${it.name} ${it.number.takeLast(4)}\n") }
    o.attributes.forEach { (k, v) -> append("$k: $v\n") }
}

/** A one-page PDF holding the lines of the text (a receipt, a printed form). */
fun pdf(text: String): ByteArray {
    val lines = text.lines().filter { it.isNotEmpty() }.mapIndexed { i, l -> "BT /F1 11 Tf 40 ${780 - i * 16} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }
    val stream = lines.joinToString("\n")
    val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val sb = StringBuilder("%PDF-1.4\n"); val offs = mutableListOf<Int>()
    objs.forEachIndexed { i, o -> offs += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
    val xref = sb.length
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n"); offs.forEach { sb.append("%010d 00000 n \n".format(it)) }
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}

fun historyRoutes(srv: BankServer) {
    srv.route("GET", "timelineservice2/api/v2/timeline") { c ->
        val all = filteredHistory(c)
        val count = c.query("count")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = c.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val items = all.drop((page - 1) * count).take(count)
        val byCat = all.groupBy { it.category }.map { (cat, ops) -> json("id" to cat, "name" to cat, "amount" to money(ops.sumOf { signed(it) })) }
        ok(json(
            "events" to json("items" to items.map { eventJson(it, c.state) }),
            "categories" to byCat, "summary" to json("items" to byCat),
            "totalDebitAmount" to money(all.filter { it.direction == "debit" }.sumOf { it.amount }),
            "totalCreditAmount" to money(all.filter { it.direction == "credit" }.sumOf { it.amount }),
            "nextPage" to if (all.size > page * count) page + 1 else null
        ))
    }

    // One operation as TimelineEventDetailModel: its fields described by "schema", their values in "paramValues".
    srv.route("GET", "timelineservice2/api/timeline/detail") { c ->
        settle(c.state)
        val o = c.query("id")?.let { c.state.operations[it] }?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such operation")
        val from = o.productId?.let { c.state.products[it] }
        val fields = listOfNotNull(
            Triple("service", "Operation", o.title), Triple("date", "Date", isoDate(o.time)), Triple("amount", "Amount", "${o.amount}//RUB"),
            Triple("fee", "Fee", "${o.fee}//RUB"), Triple("status", "Status", statusJson(o).get("description").asString),
            from?.let { Triple("from", "Account", "${it.name} ${it.number.takeLast(4)}") }) +
            o.attributes.map { (k, v) -> Triple("attr_$k", k, v) }
        val types = mapOf("date" to "dateTime", "amount" to "amount", "fee" to "amount")
        ok(json("events" to json("items" to listOf(json(
            "id" to o.id, "transactionId" to o.id, "type" to o.direction, "operationType" to o.direction, "serviceName" to o.title,
            "serviceId" to (o.serviceId ?: ""), "title" to o.title, "timestamp" to isoDate(o.time), "processingDate" to isoDate(o.time),
            "status" to statusJson(o), "amount" to money(o.amount), "operationAmount" to money(o.amount), "fee" to o.fee,
            "operationClass" to o.category, "approvalCode" to o.id.takeLast(6),
            "schema" to fields.mapIndexed { i, (name, title, _) -> json("name" to name, "displayName" to title, "type" to (types[name] ?: ""), "sortOrder" to i) },
            "paramValues" to fields.map { (name, _, v) -> mapOf("field_key" to name, "value" to v) },
            "menuActions" to listOf(json("id" to 1, "name" to "full_receipt", "title" to "Receipt", "action" to "full_receipt", "actionParameter" to o.id))
        )))))
    }

    srv.route("GET", "timelineservice2/api/timeline/detail/report") { c ->
        val o = c.query("id")?.let { c.state.operations[it] }?.takeIf { it.clientId == c.client.id } ?: return@route fail(404, "No such operation")
        MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(pdf(receiptText(o, c.state))))
    }

    // The history screen's one request (TimelinePfmInfoResponseModel): a page of events with their categories, and the
    // spending split for the chart: by category, or by merchant inside the category asked for (categoryId).
    srv.route("GET", "timelineservice2/api/pfmInfo") { c ->
        val all = filteredHistory(c)
        val count = c.query("count")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = c.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val spent = all.filter { it.direction == "debit" }
        val total = spent.sumOf { it.amount }
        val byCategory = c.query("categoryId") == null
        val groups = spent.groupBy { if (byCategory) it.category else it.title }
        ok(json(
            "events" to all.drop((page - 1) * count).take(count).map { eventJson(it, c.state) },
            "categories" to all.map { it.category }.distinct().map { json("id" to it, "name" to it, "color" to "#607D8B") },
            "pfmInfo" to groups.map { (key, l) -> json("operationType" to key, "name" to key, "colorValue" to "#607D8B",
                "percentValue" to if (total > 0) l.sumOf { it.amount } * 100f / total else 0f, "amount" to money(l.sumOf { it.amount })) },
            "pfmUsedGrouping" to if (byCategory) "GROUP_BY_CATEGORY" else "GROUP_BY_MERCHANT", "pfmTotalSum" to total,
            "nextPage" to if (all.size > page * count) page + 1 else null
        ))
    }

    srv.route("GET", "timelineservice2/api/merchants") { c ->
        val q = c.query("merchantNameRequest").orEmpty()
        val names = c.state.operationsOf(c.client.id).map { it.title }.distinct().filter { it.contains(q, true) }
        ok(json("merchantNameRequest" to q, "settings" to null, "results" to names.map { mapOf("name" to it) }))
    }
}
