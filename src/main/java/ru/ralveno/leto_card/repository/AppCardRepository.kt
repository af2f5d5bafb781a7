/*
 * Implements CardRepository by forwarding both loads to CardApiService, passing the OTP header
 * through, and casting each result to Any.
 */
package ru.ralveno.leto_card.repository

import ru.ralveno.data.repositories.CardRepository
import ru.ralveno.leto_card.api.CardApiService

class AppCardRepository(private val apiService: CardApiService) : CardRepository {
    override fun loadCards() = apiService.checkAssign().cast(Any::class.java)

    override fun loadCardsWithOtp(otpHeader: String) = apiService.assignDvk(otpHeader).cast(Any::class.java)
}
