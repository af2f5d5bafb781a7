package ru.ralveno.ui.detailed.model

/**
 * Kinds of blocks on the detail screen. Reordering entries changes ordinal and the order of
 * values().
 */
enum class InfoType {
    /**
     * BLOCK INFO
     */
    INFO,

    /**
     * BLOCK ACTIONS
     */
    ACTIONS,

    /**
     * BLOCK OPERATIONS
     */
    HISTORY,

    /**
     * BLOCK account selection
     */
    SELECTION,

    /**
     * Меню Марки
     */
    MARKI_MENU
}
