package ru.ralveno.data.models.timeline

/**
 * The kinds of rows the timeline list can show.
 */
enum class TypeItem {

    /**
     * Headers
     */
    HEADER,

    /**
     * Основная операция
     */
    ITEM,

    /**
     * loader view
     */
    LOADER,

    /**
     * Показать еще операции
     */
    MORE,

    /**
     * Виртуальный кошелек
     */
    WALLET_ITEM,

    /**
     * Баннер
     */
    BANNER,

    /**
     * Переключение между диапазонами дат
     */
    ANOTHER_PERIOD
}
