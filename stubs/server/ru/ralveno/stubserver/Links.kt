// Stands for: the bank's short-link service (ru.ralveno.data.api DeepLinkApi.getRoute, GET dl/{source}?id=...), which
// turns the code of a short link (https://short-link.example/dl/<code>/<id>) into the reference the app opens
// (ru.ralveno.data.models.deeplink.Route: the reference's wire name and its parameters).
package ru.ralveno.stubserver

fun linkRoutes(srv: BankServer) {
    // The link's code names the screen (the reference's wire name, e.g. "map"); its id goes along as the "id" parameter
    srv.route("GET", "dl/{source}") { c ->
        val source = c.path.getValue("source")
        if (source.isBlank() || !source.all { it.isLetterOrDigit() || it == '-' || it == '_' }) return@route fail(404, "No such link")
        ok(json("type" to source, "params" to listOfNotNull(c.query("id")?.let { mapOf("name" to "id", "value" to it) })))
    }
}
