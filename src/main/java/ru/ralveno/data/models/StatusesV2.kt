package ru.ralveno.data.models

/**
 * Enum-класс, содержащий статусы для V2 версии запросов.
 */
enum class StatusesV2(val key: String) {

    /**
     * Запрос обрабатывается
     */
    IN_PROCESS(key = "InProcess"),

    /**
     * Запрос завершен успешно
     */
    SUCCESS(key = "Success"),

    /**
     * При выполнении запроса произошла ошибка
     */
    FAILED(key = "Failed")

}
