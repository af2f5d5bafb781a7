// Stands for: the bank's push settings of the signed-in client (clientservice/api/userSettings).
// Shapes from ru.ralveno.api.PushServiceApi and ru.ralveno.data.models.push.UserPushSettings.
package ru.ralveno.stubserver

fun pushRoutes(srv: BankServer) {
    // Login pushes are on until the client turns them off.
    srv.route("GET", "clientservice/api/userSettings") { c ->
        ok(json("loginPush" to (c.state.loginPush[c.client.id] ?: true)))
    }
    srv.route("PUT", "clientservice/api/userSettings") { c ->
        val value = c.obj.get("loginPush")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
            ?: return@route fail(400, "loginPush is required")
        c.state.loginPush[c.client.id] = value
        ok(json("loginPush" to value))
    }
}
