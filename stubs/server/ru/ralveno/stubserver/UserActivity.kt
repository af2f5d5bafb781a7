// Stands for: the user-activity logging service the app's new logger talks to
// (useractivityservice/api/v1/...; shapes from ru.ralveno.applogger.api.AppLoggerApiService and NewLoggerModel).
// On in BankServer; what arrived is kept in the bank's state (userActivity), which userActivityRoutes also returns.
package ru.ralveno.stubserver

import com.google.gson.JsonObject

fun userActivityRoutes(srv: BankServer, enabled: Boolean = true, periodSeconds: Long = 0): MutableList<JsonObject> {
    val events = srv.state.userActivity
    srv.route("GET", "useractivityservice/api/v1/logging/settings/", auth = false) {
        ok(json("enabled" to enabled, "period" to periodSeconds))
    }
    srv.route("POST", "useractivityservice/api/v1/event/", auth = false) { c ->
        val batch = c.body?.takeIf { it.isJsonArray }?.asJsonArray ?: return@route fail(400, "a list of events is required")
        if (batch.any { !it.isJsonObject || it.asJsonObject.get("type")?.asString.isNullOrBlank() }) return@route fail(400, "every event needs a type")
        batch.forEach { events += it.asJsonObject }
        ok(json("accepted" to batch.size()))
    }
    return events
}
