/*
 * Declares a mapper type from a list of recommendation responses to recommended-offer UI models
 * through the shared Mapper contract.
 */
package ru.ralveno.partners.presentation.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.partners.data.models.OfferRecommendationResponse
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.RecommendedOfferUiModel

class OfferRecommendationsResponseToRecommendationsUiModelMapper :
    Mapper<List<OfferRecommendationResponse>, List<RecommendedOfferUiModel>>
