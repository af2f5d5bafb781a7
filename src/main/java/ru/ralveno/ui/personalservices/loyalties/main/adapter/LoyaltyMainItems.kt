/*
 * Sealed root of the loyalty list items, which ties each subclass to the ItemType view-type
 * contract.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter

sealed class LoyaltyMainItems : ItemType
