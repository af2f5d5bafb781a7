// Stands for: the push server of the push SDK (ru.elletra.push.sdk), served under the bank's base URL at
// pushService/ (IServerData.getServerUrl): subscribe, subscriber/update, subscriber/get, notifications (delivery and
// read statuses), content/download, unsubscribe. Shapes from ru.elletra.push.sdk.api.PushApi and its request/response
// models. The FCM transport is not part of it: pushTo() gives the data payload that FCM would hand to the app's service.
package ru.ralveno.stubserver

import com.google.gson.JsonObject

private fun ok(result: String = "success") = ok(json("result" to result, "errorCode" to null, "errorDescription" to null))

/** Sends a push to each device the client has subscribed (a chat message's under its id): kept as sent, returned as the FCM data payloads. */
fun BankServer.pushTo(clientId: String, title: String, body: String, messageId: String? = null): List<Map<String, String>> = synchronized(state) {
    state.pushSubscribers.filterValues { it.get("client").asString == clientId }.keys.map { address ->
        val id = messageId ?: state.nextId("push")
        state.pushMessages[id] = json("messageId" to id, "address" to address, "title" to title, "body" to body, "statuses" to emptyList<String>())
        mapOf("message_id" to id, "title" to title, "body" to body)
    }
}

fun pushServerRoutes(srv: BankServer) {
    fun device(address: String, d: JsonObject) = json("address" to address, "osType" to d.get("osType"), "osVersion" to d.get("osVersion"),
        "vendorInfo" to d.get("vendorInfo"), "attributes" to d.getAsJsonObject("attributes"))

    // The signed-in client (session cookie in the app's push headers) subscribes this device under its address.
    srv.route("POST", "pushService/subscribe") { c ->
        val address = c.str("address")?.takeIf { it.isNotBlank() } ?: return@route fail(400, "address is required")
        val old = c.state.pushSubscribers[address]
        c.state.pushSubscribers[address] = json("client" to c.client.id, "osType" to c.str("osType"), "osVersion" to c.str("osVersion"),
            "vendorInfo" to c.str("vendorInfo"), "pubKey" to c.str("pubKey"), "tokens" to c.obj.get("tokens"),
            "attributes" to (old?.getAsJsonObject("attributes") ?: JsonObject()))
        ok()
    }

    srv.route("POST", "pushService/subscriber/update", auth = false) { c ->
        val d = c.str("address")?.let { c.state.pushSubscribers[it] } ?: return@route fail(404, "Unknown subscriber")
        val attrs = d.getAsJsonObject("attributes")
        c.obj.getAsJsonObject("attributes")?.entrySet()?.forEach { (k, v) -> attrs.add(k, v) }
        ok()
    }

    // The devices of the subscriber's client.
    srv.route("GET", "pushService/subscriber/get", auth = false) { c ->
        val client = c.query("address")?.let { c.state.pushSubscribers[it] }?.get("client")?.asString ?: return@route fail(404, "Unknown subscriber")
        ok(c.state.pushSubscribers.filterValues { it.get("client").asString == client }.map { (a, d) -> device(a, d) })
    }

    srv.route("DELETE", "pushService/unsubscribe", auth = false) { c ->
        if (c.str("address")?.let { c.state.pushSubscribers.remove(it) } == null) fail(404, "Unknown subscriber") else ok()
    }

    // A status of a message sent to that address: Delivered, then Read.
    srv.route("PUT", "pushService/notifications", auth = false) { c ->
        val m = c.str("messageId")?.let { c.state.pushMessages[it] }?.takeIf { it.get("address").asString == c.str("address") }
            ?: return@route fail(404, "Unknown message")
        val status = c.str("status")?.takeIf { it == "Delivered" || it == "Read" } ?: return@route fail(400, "Unknown status")
        val statuses = m.getAsJsonArray("statuses")
        if (statuses.none { it.asString == status }) statuses.add(status)
        ok()
    }

    srv.route("GET", "pushService/content/download", auth = false) { c ->
        val m = c.query("messageId")?.let { c.state.pushMessages[it] }?.takeIf { it.get("address").asString == c.query("address") }
            ?: return@route fail(404, "Unknown message")
        m.get("content")?.let { ok(it) } ?: fail(404, "No content")
    }
}
