/*
 * Holds app-wide constants: a Russian locale and a timeout of 10 minutes, which is 600000 ms.
 */
package ru.lantero.Prometheus.app

import java.util.Locale
import java.util.concurrent.TimeUnit

object Config {

    @JvmField
    val russianLocale: Locale = Locale("ru", "RU")

    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(10)

}
