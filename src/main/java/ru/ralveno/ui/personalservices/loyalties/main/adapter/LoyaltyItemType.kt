/*
 * Lists row kinds, and items return a constant's ordinal as their view type, so reordering the
 * constants changes those ids.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

enum class LoyaltyItemType {
    ACTION,
    OTHER_ACTION,
    CARD,
    CONVERT,
    EMPTY,
    EMPTY_16,
    EMPTY_24,
    EMPTY_32,
    EMPTY_48,
    MULTI_SHOP,
    HEADER,
    SUB_HEADER,
    INFORMATION
}
