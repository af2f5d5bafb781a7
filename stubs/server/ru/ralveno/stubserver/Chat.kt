// Stands for: the bank's chat service: rooms and counters (communicationservice/*) and the chat web socket
// (base URL with "dbo" -> "api", path "chat?v=3&externalId=..."). Shapes from ru.ralveno.data.ChatApiService,
// data.network.ChatSocket (HISTORY / SEND / TYPING_STARTED frames) and data.models.chat.{ChatRoomModel,ChatRoomMessage,Message,Info}.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

private const val PAGE = 21 // the app's pages hold 21 messages (ChatViewModel.loadMoreHistory)

private fun messageJson(m: ChatMessage) = json(
    "type" to "TEXT", "dateTime" to isoDate(m.time), "messageId" to m.id, "chatId" to m.roomId, "params" to listOf(json("key" to "text", "value" to m.text)),
    "from" to m.from, "content" to null, "replyMessage" to null, "deleteOnClick" to false, "text" to m.text
)

private fun frame(room: String, type: String, vararg extra: Pair<String, Any?>) = json(
    "externalId" to room, "info" to json("type" to type, "roomId" to room, "text" to null), "result" to 0, "page" to 0,
    "dateTime" to isoDate(System.currentTimeMillis()), *extra
)

private fun roomJson(id: String, s: BankState): JsonObject {
    val msgs = s.chatMessages.filter { it.roomId == id }
    val last = msgs.lastOrNull()
    return json("title" to "Bank chat", "unreadCount" to msgs.count { it.from != "CLIENT" && !it.read },
        "lastMessageId" to last?.id, "lastMessageText" to last?.text, "lastMessageFile" to null, "lastMessageDate" to last?.let { isoDate(it.time) },
        "imageName" to "chat", "chatType" to s.chatRooms.getValue(id).second, "externalId" to id, "defaultMessage" to null,
        "replyInfo" to json("inputAvailable" to true, "replyAvailable" to true, "replyDeeplink" to null, "longTapForwardChat" to false, "longTapReply" to true),
        "isLocked" to false)
}

/** The agent's answer is worked out from the client's text and state: balances, the last operation, or a queue place. */
private fun agentReply(text: String, clientId: String, s: BankState): String = when {
    text.contains("balance", true) -> s.productsOf(clientId).joinToString("; ") { "${it.name}: ${it.balance / 100}.${"%02d".format(Math.abs(it.balance % 100))} ${it.currency}" }
    text.contains("payment", true) || text.contains("operation", true) -> s.operationsOf(clientId).maxByOrNull { it.time }
        ?.let { "Your last operation \"${it.title}\" for ${it.amount / 100}.${"%02d".format(it.amount % 100)} RUB is ${it.status}." } ?: "You have no operations yet."
    else -> "An operator will answer shortly; you are number ${s.chatMessages.count { it.from == "CLIENT" && !it.read }} in the queue."
}

fun chatRoutes(srv: BankServer) {
    fun rooms(c: Call) = c.state.chatRooms.filterValues { it.first == c.client.id }.keys
    srv.route("GET", "communicationservice/api/v3/chat/preview") { c -> ok(rooms(c).map { roomJson(it, c.state) }) }
    srv.route("GET", "communicationservice/api/v2/chat/chatsSetting") { c ->
        ok(rooms(c).map { r -> roomJson(r, c.state).let { j -> json("title" to j.get("title"), "imageName" to j.get("imageName"),
            "externalId" to r, "chatType" to j.get("chatType"), "replyInfo" to j.get("replyInfo")) } })
    }
    srv.route("GET", "communicationservice/api/v2/chat/count") { c ->
        ok(c.state.chatMessages.count { it.roomId in rooms(c) && it.from != "CLIENT" && !it.read })
    }
    srv.route("DELETE", "communicationservice/api/v3/chat/message") { c ->
        val m = c.state.chatMessages.firstOrNull { it.id == c.str("messageId") && it.roomId in rooms(c) && it.from == "CLIENT" }
            ?: return@route fail(404, "No such message")
        c.state.chatMessages.remove(m); ok()
    }
}

/** Upgrades /api/chat to a web socket for the room in externalId, if the session (or widget cookie) owns it. */
fun chatSocket(srv: BankServer, request: RecordedRequest): MockResponse = synchronized(srv.state) {
    val s = srv.state
    val url = request.requestUrl!!
    val room = url.queryParameter("externalId")
    val cookies = request.headers.values("Cookie").flatMap { it.split(";") }.map { it.trim().split("=", limit = 2) }
    fun cookie(name: String) = cookies.firstOrNull { it[0] == name }?.getOrNull(1)
    // token=widget: the widget's socket, authorised by the widget_session cookie.
    val clientId = if (url.queryParameter("token") == "widget") cookie("widget_session")?.let { s.widgetSessions[it] }
        else cookie(BankServer.SESSION_COOKIE)?.let { s.sessions[it]?.clientId }
    if (clientId == null || room == null || s.chatRooms[room]?.first != clientId) return unauthorized()
    MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {}
        override fun onMessage(webSocket: WebSocket, text: String) {
            val replies = synchronized(s) { handleFrame(s, room, clientId, text) }
            replies.forEach { webSocket.send(it.toString()) }
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
    })
}

private fun handleFrame(s: BankState, room: String, clientId: String, text: String): List<JsonObject> {
    val f = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
        ?: return listOf(frame(room, "UNKNOWN").apply { addProperty("result", 1) })
    val type = f.getAsJsonObject("info")?.get("type")?.asString
    return when (type) {
        "HISTORY" -> {
            val page = f.get("page")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            val all = s.chatMessages.filter { it.roomId == room }.sortedByDescending { it.time }
            val part = all.drop((page - 1).coerceAtLeast(0) * PAGE).take(PAGE) // the app's first page is 1
            part.forEach { it.read = true }
            listOf(frame(room, "HISTORY", "page" to page, "messages" to part.map { messageJson(it) }, "rate" to chatRate(s, room)))
        }
        "SEND" -> {
            val body = f.get("text")?.takeIf { !it.isJsonNull }?.asString
            if (body.isNullOrBlank()) return listOf(frame(room, "SEND_RESULT", "locMsgId" to f.get("locMsgId")?.asString).apply { addProperty("result", 1) })
            val mine = ChatMessage(s.nextId("m"), room, "CLIENT", body)
            s.chatMessages += mine
            val answer = ChatMessage(s.nextId("m"), room, "AGENT", agentReply(body, clientId, s))
            s.chatMessages += answer
            mine.read = true
            listOf(
                frame(room, "SEND_RESULT", "messageId" to mine.id, "locMsgId" to f.get("locMsgId")?.takeIf { !it.isJsonNull }?.asString, "from" to "CLIENT"),
                frame(room, "MESSAGE", "messageId" to answer.id, "from" to "AGENT", "messages" to listOf(messageJson(answer)))
            )
        }
        "TYPING_STARTED", "TYPING_STOPPED" -> emptyList()
        else -> listOf(frame(room, "UNKNOWN").apply { addProperty("result", 1) })
    }
}
