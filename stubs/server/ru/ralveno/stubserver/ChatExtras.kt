// Stands for: the bank's chat rating (communicationservice/api/v2|v3/chat/rate), the chat section of the settings
// with its rating form, and the input suggestions (communicationservice/api/v2/chat/vocabulary). Shapes from ru.ralveno.data.ChatApiService, data.models.chat.{Rate,RateMessageModel,ChatVocabularyItem} and
// data.models.config.chat.{ChatConfigurationModel,ChatConfigRating}.
package ru.ralveno.stubserver

/** A room's conversation can be rated once the agent has answered a client message after the last rating. */
fun chatRate(s: BankState, room: String): Any {
    val msgs = s.chatMessages.filter { it.roomId == room }
    val lastRated = s.chatRatings.filter { it.first == room }.maxOfOrNull { it.second } ?: 0L
    val answered = msgs.any { it.from == "CLIENT" && it.time >= lastRated } && msgs.any { it.from == "AGENT" && it.time >= lastRated }
    return json("rateAvailable" to (answered && msgs.last().from == "AGENT"), "chatId" to room, "from" to "AGENT")
}

fun chatExtraRoutes(srv: BankServer) {
    val stars = (1..5).associateWith { listOf("Bad", "Poor", "Fair", "Good", "Excellent")[it - 1] }
    srv.state.settings["chat"] = json("chatEnabled" to true, "rating" to json(
        "ratingEnabled" to true, "rateDelay" to 0, "hideDelay" to 0, "rateAgainDelay" to 0,
        "titleAgent" to "Rate the conversation", "titleBot" to "Rate the bot", "subtitleAgent" to "How did we do?", "subtitleBot" to "How did we do?",
        "description" to stars, "questionBot" to stars.mapValues { "What could be better?" }, "questionAgent" to stars.mapValues { "What could be better?" },
        "markersParameters" to json("required" to listOf(1, 2), "markersMax" to 2,
            "markers" to json("bot" to json("rateValue" to (1..5).associateWith { listOf("Speed", "Answer") }),
                "agent" to json("rateValue" to (1..5).associateWith { listOf("Speed", "Politeness", "Answer") }))),
        "commentRequiredRates" to listOf(1), "commentRequiredTexts" to listOf("Answer")))

    // Suggestions for the words the bank's agent answers (see Chat.kt's agentReply), offered once two letters are typed.
    srv.route("GET", "communicationservice/api/v2/chat/vocabulary") { _ ->
        ok(listOf("balance" to "What is my balance?", "payment" to "What about my last payment?", "operation" to "What about my last operation?")
            .map { (word, question) -> json("inputWords" to word.take(3), "outputStrings" to listOf(question)) })
    }

    for (v in listOf("v2", "v3")) srv.route("POST", "communicationservice/api/$v/chat/rate") { c ->
        val room = c.str("chatId")?.takeIf { c.state.chatRooms[it]?.first == c.client.id } ?: return@route fail(404, "No such chat")
        val state = c.str("rateState")
        val rate = c.obj.get("rate")?.takeIf { !it.isJsonNull }?.asInt
        when {
            state == "closed" -> ok()
            state != "rated" || rate == null || rate !in 1..5 -> fail(422, "A rate of 1 to 5 is required")
            chatRate(c.state, room).let { (it as com.google.gson.JsonObject).get("rateAvailable").asBoolean.not() } -> fail(409, "Nothing to rate")
            else -> { c.state.chatRatings += Triple(room, System.currentTimeMillis(), rate); ok() }
        }
    }
}
