package ru.ralveno.data.models

/**
 * Набор констант, используемых как ключи действий, extra-переменных и настроек
 */
object SharedKeys {

    /**
     * Уникальный идентификатор, используемый, как префикс для констант, указанных в данном классе
     */
    const val URN = "urn:mediarium:shared"

    /**
     * Префикс для действий
     */
    const val PREFIX_ACTION = "$URN:action."

    /**
     * Префикс для extra-переменных
     */
    const val PREFIX_EXTRA = "$URN:extra."

    /**
     * Префикс для SharedPreferences
     */
    const val PREFIX_PREFS = "$URN:prefs."

    /**
     * Переход в рут фрагмент с указанием класса [EXTRA_ROOT_FRAGMENT_CLASS]
     */
    const val ACTION_NAVIGATE_UP_TO = "$URN:action.navigate_up_to"

    /**
     * Values here spell out PREFIX_EXTRA in full, so changing that prefix does not update these
     * keys.
     */
    const val EXTRA_FRAGMENT_CLASS = "$URN:extra.fragment_class"

    const val EXTRA_FRAGMENT_ARGUMENTS = "$URN:extra.fragment_arguments"

    /**
     * Paired with ACTION_NAVIGATE_UP_TO to name the root fragment to return to.
     */
    const val EXTRA_ROOT_FRAGMENT_CLASS = "$URN:extra.root_fragment_class"

}
