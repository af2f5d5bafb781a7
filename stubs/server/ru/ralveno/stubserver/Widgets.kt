// Stands for: the bank's chat endpoints for the home-screen widget (communicationservice/widget/*, read with the
// widget_session cookie that auth/widget leaves) and the chat's important message (api/v2/chat/important).
// Shapes from ru.ralveno.data.ChatApiService and data.models.chat.{ChatRoomModel,ChatSetting,ChatImportantMessageResponse}.
package ru.ralveno.stubserver

/** The widget's client: its widget_session cookie (sent as "widget_session=..." or as the bare value). */
private fun Call.widgetClient(): String? {
    val raw = request.headers.values("Cookie").flatMap { it.split(";") }.map { it.trim() }.filter { it.isNotEmpty() }
    val token = cookie("widget_session") ?: raw.firstOrNull { !it.contains("=") }
    return token?.let { state.widgetSessions[it] } ?: session?.clientId
}

private fun roomsOf(s: BankState, clientId: String) = s.chatRooms.filterValues { it.first == clientId }.keys

/** The latest unread message the bank flagged important in the client's rooms, if any (a chat's greeting or answers are not). */
private fun important(s: BankState, clientId: String): Any? {
    val rooms = roomsOf(s, clientId)
    val m = s.chatMessages.filter { it.roomId in rooms && it.from != "CLIENT" && it.important && !it.read }.maxByOrNull { it.time } ?: return null
    return json("title" to "Bank chat", "message" to json("text" to m.text, "date" to isoDate(m.time), "messageId" to m.id),
        "imageName" to "chat", "chatType" to s.chatRooms.getValue(m.roomId).second, "externalId" to m.roomId,
        "replyInfoDto" to json("inputAvailable" to true, "replyAvailable" to true, "replyDeeplink" to null, "longTapForwardChat" to false, "longTapReply" to true))
}

fun widgetRoutes(srv: BankServer) {
    srv.route("GET", "communicationservice/widget/preview", auth = false) { c ->
        val client = c.widgetClient() ?: return@route unauthorized()
        val rooms = roomsOf(c.state, client)
        ok(rooms.map { id ->
            val msgs = c.state.chatMessages.filter { it.roomId == id }
            val last = msgs.lastOrNull()
            json("title" to "Bank chat", "unreadCount" to msgs.count { it.from != "CLIENT" && !it.read }, "lastMessageId" to last?.id,
                "lastMessageText" to last?.text, "lastMessageFile" to null, "lastMessageDate" to last?.let { isoDate(it.time) }, "imageName" to "chat",
                "chatType" to c.state.chatRooms.getValue(id).second, "externalId" to id, "defaultMessage" to null, "isLocked" to false,
                "replyInfo" to json("inputAvailable" to true, "replyAvailable" to true, "replyDeeplink" to null, "longTapForwardChat" to false, "longTapReply" to true))
        })
    }
    srv.route("GET", "communicationservice/widget/count", auth = false) { c ->
        val client = c.widgetClient() ?: return@route unauthorized()
        val rooms = roomsOf(c.state, client)
        ok(c.state.chatMessages.count { it.roomId in rooms && it.from != "CLIENT" && !it.read })
    }
    srv.route("GET", "communicationservice/widget/chatsSetting", auth = false) { c ->
        val client = c.widgetClient() ?: return@route unauthorized()
        ok(roomsOf(c.state, client).map { json("title" to "Bank chat", "imageName" to "chat", "externalId" to it, "chatType" to c.state.chatRooms.getValue(it).second,
            "replyInfo" to json("inputAvailable" to true, "replyAvailable" to true, "replyDeeplink" to null, "longTapForwardChat" to false, "longTapReply" to true)) })
    }
    srv.route("GET", "communicationservice/widget/important", auth = false) { c ->
        val client = c.widgetClient() ?: return@route unauthorized()
        important(c.state, client)?.let { ok(it) } ?: fail(404, "No important message")
    }
    srv.route("GET", "communicationservice/api/v2/chat/important") { c ->
        important(c.state, c.client.id)?.let { ok(it) } ?: fail(404, "No important message")
    }
}
