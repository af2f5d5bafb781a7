package ru.ralveno.ui.detailed.info

import ru.ralveno.utils.YandexMetricaEvents

/**
 * Error state that pairs an optional message with a YandexMetricaEvents value.
 */
data class ErrorWithMetrics(
    val error: String?,
    val yandexMetricaEvents: YandexMetricaEvents
) : ContractInfoViewState()
