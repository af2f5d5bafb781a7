package ru.ralveno.leto_card.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.models.mappers.TimelineMenuActionsToPreDetailedActionButtons
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.repositories.CardRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.leto_card.api.CardApiService
import ru.ralveno.leto_card.ui.cashbackdetails.LetoCashbackDetailsViewModel
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackEventItem
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackHistoryDetailedViewModel
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackHistoryViewModel
import ru.ralveno.leto_card.ui.cashbackpromo.LetoCardCashbackPromoViewModel
import ru.ralveno.leto_card.ui.landing.LetoLandingViewModel
import ru.ralveno.products_showcase.repository.ShowCaseInteractor
import ru.ralveno.ui.routing.Routing

/**
 * Registers the Koin definitions for the Leto card screens and API. Every view model is a factory,
 * so each injection builds a new instance. Several of them take runtime arguments that the caller
 * passes with parametersOf, destructured in the order declared in the lambda. Repositories,
 * routing and mappers are resolved from definitions registered in other modules. The
 * Retrofit-backed CardApiService is a single, built once per Koin container from IRetrofitHolder.
 * The module value is private and exposed only through getModule.
 */
private val module = module {

    factory { LetoLandingViewModel(get<CardRepository>(), get<Routing>()) }
    // The caller must supply a LetoCardCashbackDetailsModel as the first parametersOf value,
    // otherwise resolution fails.
    factory { (model: LetoCardCashbackDetailsModel) -> LetoCardCashbackPromoViewModel(model, get<ShowCaseInteractor>(), get<Routing>()) }
    factory { (model: LetoCardCashbackDetailsModel) -> LetoCashbackDetailsViewModel(model, get<ShowCaseInteractor>(), get<Routing>()) }

    factory { (model: LetoCardCashbackDetailsModel) -> CashbackHistoryViewModel(model, get<TimelineRepository>()) }
    // The two arguments must be passed in this order: the timeline event first, then its category.
    factory { (event : CashbackEventItem.TimeLineEvent, category: TimelineEventCategoryModel) ->
        CashbackHistoryDetailedViewModel(event, category, get<TimelineRepository>(), get<ConfigRepository>(), get<ContractsRepository>(), get<TimelineMenuActionsToPreDetailedActionButtons>()) }

    // Resolved lazily on first request, then the same service instance is reused.
    single { get<IRetrofitHolder>().createService(CardApiService::class.java) }
}

fun getModule(): Module = module
