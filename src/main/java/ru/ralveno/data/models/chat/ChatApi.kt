package ru.ralveno.data.models.chat

/**
 * Paths are relative, for example "communicationservice/api/v2/chat/rate", with no leading slash.
 */
object ChatApi {

    /**
     * Название сервиса
     */
    private const val SERVICE = "communicationservice"
    /**
     * API: Взаимодействие с чатом
     */
    const val CHAT_RATE = "$SERVICE/api/v2/chat/rate"
}
