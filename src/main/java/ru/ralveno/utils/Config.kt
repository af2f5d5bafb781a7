package ru.ralveno.utils

import java.util.Locale

/**
 * Класс для хранения глобальных настроек конфгурации приложения
 */
internal object Config {

    /**
     * Локаль, в которой работает приложение
     */
    @JvmField
    val RU_LOCALE = Locale("ru", "RU")
}
