package ru.ralveno.ui.personalservices.allservices

import ru.ralveno.data.models.personalservices.LoyaltyInfo

/** The screen's name for a loyalty service row: the LoyaltyInfo its ViewModel passes through. */
typealias ServiceView = LoyaltyInfo
