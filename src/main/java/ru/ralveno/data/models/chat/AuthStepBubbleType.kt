package ru.ralveno.data.models.chat

/**
 * **AuthStepBubbleType**
 * Для определения отображения чат бабла в срезе прогресса аутентификации
 */
enum class AuthStepBubbleType {

    /**
     * UNDEFINED stands for a bubble whose display style is not determined.
     */
    UNDEFINED,
    ROBOT_ERROR,
    ROBOT_DEFAULT,
    USER_DEFAULT,
    USER_PASSWORD,
    USER_PHOTO,
    ROBOT_FINGERPRINT
}
