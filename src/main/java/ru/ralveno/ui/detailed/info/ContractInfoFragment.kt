/*
 * Forwards a metrics event to YandexMetrica.reportMetricEvent through a private helper that adds
 * nothing else.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

fun sendMetricaEvent(events: YandexMetricaEvents) {
    reportMetricaEvent(events)
}

private fun reportMetricaEvent(yandexMetricaEvents: YandexMetricaEvents) {
    YandexMetrica.reportMetricEvent(yandexMetricaEvents)
}
