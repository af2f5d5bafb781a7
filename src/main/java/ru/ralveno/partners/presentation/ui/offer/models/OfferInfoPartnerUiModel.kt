package ru.ralveno.partners.presentation.ui.offer.models

data class OfferInfoPartnerUiModel(val iconUrl: String, val title: String, val description: String)
