/*
 * Lists the two config values, securitization and buyback, as lowercase enum constants.
 */
package ru.ralveno.data.models.config

enum class SecuritizationType {
    securitization, // секъюритизация
    buyback // выкуп
}
