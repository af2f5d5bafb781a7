/*
 * Names three kinds of last action, each viewing a section.
 */
package ru.ralveno.data.models

enum class LastActionType {
    VIEW_FUNDS, VIEW_MY_PENSION, VIEW_INSURANCES
}
