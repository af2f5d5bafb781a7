/*
 * Holds the state that carries the connected label and the loyalty entries to display.
 */
package ru.ralveno.ui.personalservices.allservices.service

import ru.ralveno.data.models.personalservices.LoyaltyInfo

data class ShowLoyalties(val connectedDescription: String, val loyalties: List<LoyaltyInfo>) : ServicesState()
