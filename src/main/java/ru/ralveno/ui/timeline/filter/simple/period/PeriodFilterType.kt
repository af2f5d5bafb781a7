/*
 * Lists the period choices that PeriodFilterModel labels and compares.
 */
package ru.ralveno.ui.timeline.filter.simple.period

enum class PeriodFilterType {
    CURRENT_WEEK,
    CURRENT_MONTH,
    THREE_MONTH,
    CURRENT_YEAR,
    ALL_TIME,
    CUSTOM,
}
