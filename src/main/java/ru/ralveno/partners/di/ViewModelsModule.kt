/*
 * Koin module that builds the four partner-offer view models. Their remaining constructor
 * arguments are resolved from the container with get(), and getModule exposes the private module
 * so it can be registered.
 */
package ru.ralveno.partners.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.partners.presentation.ui.offer.categories.PartnerOfferCategoriesViewModel
import ru.ralveno.partners.presentation.ui.offer.home.PartnerOffersHomeViewModel
import ru.ralveno.partners.presentation.ui.offer.info.PartnerOfferInfoViewModel
import ru.ralveno.partners.presentation.ui.offer.offers.PartnerOffersViewModel

private val module = module {
    viewModel {
        PartnerOffersHomeViewModel(get(), get())
    }
    // partnerId here, and offerId below, are definition parameters that the caller must pass when
    // it requests these view models.
    viewModel { (partnerId: Int) ->
        PartnerOffersViewModel(partnerId, get(), get())
    }
    viewModel { (offerId: String) ->
        PartnerOfferInfoViewModel(offerId, get(), get())
    }
    viewModel {
        PartnerOfferCategoriesViewModel(get(), get())
    }
}

fun getModule() = module
