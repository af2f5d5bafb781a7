/*
 * Lists the two scheduled-payment scenarios that ScheduledPayStatus can carry, or null.
 */
package ru.ralveno.data.models.operation

enum class ScheduledPayScenario {
    REGULAR_PAY, AUTO_PAY
}
