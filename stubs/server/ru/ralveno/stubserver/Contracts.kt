// Stands for: the bank's product-detail calls: a card's rename (contractservice/contract/{id}/card/{cardUID}), a contract's
// printed forms (pfService/url/agreement/{id}/{group}), a card's own forms (cardorderservice/api/orderCard/staticPrintedForms)
// and its archived documents (archiveddocsservice/api/check/{id}). Shapes from ru.ralveno.data.api.ProductsApiService,
// api.PFDocumentsApi (read by Dbo2FileListModel), api.CardOrderApi (PrintedDoc) and api.AgreementsApiService
// (CheckArchivedDocsAvailableResponse).
package ru.ralveno.stubserver

fun ownProduct(c: Call, id: String?): Product? = c.state.products[id]?.takeIf { it.clientId == c.client.id }

/** The printed forms of a contract: its agreement and the tariffs of its kind. */
private fun printedForms(c: Call): okhttp3.mockwebserver.MockResponse {
    val p = ownProduct(c, c.path["contractId"]) ?: return fail(404, "No such contract")
    val base = "${c.url.scheme}://${c.url.host}:${c.url.port}/dbo/pfService/file/${p.id}"
    return ok(json("printedAgreementsCommonURL" to listOf(
        json("name" to "Agreement ${p.number}", "url" to "$base/agreement.pdf"),
        json("name" to "Tariffs: ${p.type}", "url" to "$base/tariffs.pdf"))))
}

fun contractRoutes(srv: BankServer) {
    // A card's name (and its shown/hidden flag): {"displayName": ..., "hidden": ...}
    srv.route("PUT", "contractservice/contract/{agreementId}/card/{cardUID}") { c ->
        val p = ownProduct(c, c.path["agreementId"])?.takeIf { it.cardUid == c.path["cardUID"] } ?: return@route fail(404, "No such card")
        c.str("displayName")?.let { if (it.isBlank()) return@route fail(422, "Name is empty"); p.name = it.trim() }
        c.obj.get("hidden")?.let { p.hidden = it.asBoolean }
        ok()
    }

    srv.route("GET", "pfService/url/agreement/{contractId}") { c -> printedForms(c) }
    srv.route("GET", "pfService/url/agreement/{contractId}/{groupName}") { c -> printedForms(c) }

    // The card's own forms: {"agreeId", "cardId"}
    srv.route("POST", "cardorderservice/api/orderCard/staticPrintedForms") { c ->
        val p = ownProduct(c, c.str("agreeId"))?.takeIf { it.cardUid != null && it.cardUid == c.str("cardId") } ?: return@route fail(404, "No such card")
        ok(listOf(json("name" to "Card terms ${p.number.takeLast(4)}", "path" to "${c.url.scheme}://${c.url.host}:${c.url.port}/dbo/pfService/file/${p.id}/card.pdf")))
    }

    // Documents go to the archive a year after the contract was opened.
    srv.route("GET", "archiveddocsservice/api/check/{agreementId}") { c ->
        val p = ownProduct(c, c.path["agreementId"]) ?: return@route fail(404, "No such contract")
        val archived = System.currentTimeMillis() - p.opened > 365L * 86_400_000L
        ok(json("docsAvailable" to archived, "checkMessage" to if (archived) null else "The contract has no archived documents yet"))
    }
}
