package ru.ralveno.core.entities

/**
 * Содержит типы возможных операций, о которых нужно уведомлять антифрод,
 * где value - значение в запросе.
 */
enum class AntifraudOperationType(val value: String) {

    CLOSE_DEPOSIT("close_deposit"),
    PAYMENT("payment"),
    CREDIT_APPLICATION("credit_application"),
    DOC_CHANGE("doc_change"),
    CULTURE_CARD("culture_card"),
    EBS("ebs"),

    UNKNOWN("");

    companion object {

        /**
         * Находит узнаваемый тип операции в перечислении [AntifraudOperationType] по полученному типу.
         * Возвращает [AntifraudOperationType.UNKNOWN], если значение неизвестно.
         */
        fun findByValue(type: String): AntifraudOperationType {

            // Any unmatched string maps to UNKNOWN, so callers never get null. values() builds a
            // new array on every call.
            return values().find { it.value == type } ?: UNKNOWN
        }
    }
}
