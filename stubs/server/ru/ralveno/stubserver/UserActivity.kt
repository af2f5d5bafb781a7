// Stands for: the user-activity logging service the app's new logger talks to
// (useractivityservice/api/v1/...; shapes from ru.ralveno.applogger.api.AppLoggerApiService and NewLoggerModel),
// and the old logger's service (log/start-session gives the device's logging session and its configuration,
// log/log takes its messages; shapes from applogger.api.model.Configuration/DeviceInfo and OldLoggerModel).
// On in BankServer; what arrived is kept in the bank's state (userActivity, oldLoggerMessages), which userActivityRoutes also returns.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import java.util.WeakHashMap

private val oldLogs = WeakHashMap<BankState, MutableList<JsonObject>>()

/** The old logger's messages the bank received, each stamped with its session. */
val BankState.oldLoggerMessages: MutableList<JsonObject>
    get() = synchronized(oldLogs) { oldLogs.getOrPut(this) { java.util.Collections.synchronizedList(mutableListOf()) } }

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

    // The old logger: a session per device start, logging on for every screen at the fullest detail.
    val sessions = HashMap<String, String?>() // session id -> the device's hwId
    srv.route("POST", "log/start-session", auth = false) { c ->
        if (c.str("appVersion") == null) return@route fail(400, "the device's info is required")
        val id = c.state.token()
        sessions[id] = c.str("hwId")
        ok(json("period" to periodSeconds, "sessionId" to id, "loggingEnabled" to enabled,
            "loggingAreas" to listOf(json("screenId" to listOf("any"), "enabled" to true)),
            "objectives" to json("network" to 2, "clientTouches" to 1, "clientCallstack" to 2)))
    }
    srv.route("POST", "log/log", auth = false) { c ->
        val batch = c.body?.takeIf { it.isJsonArray }?.asJsonArray ?: return@route fail(400, "a list of messages is required")
        if (batch.any { !it.isJsonObject }) return@route fail(400, "every message is an object")
        // messages logged before the session started carry none; they are kept under the device's latest session
        batch.forEach { m -> srv.state.oldLoggerMessages += m.asJsonObject.apply {
            if (get("session")?.asString !in sessions) addProperty("session", sessions.keys.lastOrNull()) } }
        ok("")
    }
    return events
}
