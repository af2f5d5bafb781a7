/*
 * Kinds of header a HeaderContainer can carry, including HIDDEN and UNKNOWN.
 */
package ru.ralveno.data.models.containers

enum class HeaderType {
    PRODUCTS,
    TICKETS,
    CREDITS,
    MFO_LOAN,
    DEPOSITS,
    THIRD_PARTY_CARD,
    INVESTMENTS,
    FUNDRAISES,
    HIDDEN,
    INSURANCES,
    UNKNOWN,
    MAP
}
