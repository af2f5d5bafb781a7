package ru.ralveno.data.models.postbankdbo.model.common

/**
 * [Enum] тип ставки сотрудника издающего карту
 *
 * @param type тип ставки
 */
enum class EmployeeRateType(val type: String) {

    /**
     * Общая ставка
     */
    COMMON("common"),

    /**
     * Ставка сотрудника для индивидуального дизайна карты
     */
    CARD_DESIGN("individual-design-card")

}
