/*
 * Domain contract for loading card banners and hiding one by contract id.
 */
package ru.ralveno.example.banners.card.domain

import ru.ralveno.data.models.containers.CardBannerContainer

interface BannerCardInteractor {
    fun loadBanners(): List<CardBannerContainer>
    fun hideBanner(contractId: String)
}
