/*
 * Error state with a callback and metrics events; the lambda compares by reference.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.utils.YandexMetricaEvents

data class ShowGenericErrorWithMetrics(
    val action: () -> Unit,
    val yandexMetricaEvents: YandexMetricaEvents
) : ContractInfoViewState()
