/*
 * A state pairing an error text with a YandexMetricaEvents value.
 */
package ru.ralveno.ui.detailed

import ru.ralveno.utils.YandexMetricaEvents

data class ErrorWithMetrics(
    val error: String,
    val yandexMetricaEvents: YandexMetricaEvents,
) : ContractDetailedViewState()
