package ru.ralveno.data.models

/**
 * Кнопки из выписки
 */
enum class StatementButtonAction {
    /**
     * Only value; adding one affects every exhaustive when over this enum.
     */
    GOV_EMPLOYEE
}
