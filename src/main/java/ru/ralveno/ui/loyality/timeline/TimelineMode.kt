/*
 * Lists the three kinds of content the loyalty timeline can show.
 */
package ru.ralveno.ui.loyality.timeline

enum class TimelineMode {
    BONUS_OPERATIONS, EXCHANGE_BONUS, PURCHASES_FOR_BONUSES
}
