/*
 * Koin module that wires the products showcase screens and their referral and catalogue data
 * sources. View models are built on request through viewModel definitions, while the referral
 * mapper, both Retrofit API services and the money string builder are single shared instances.
 * Each get() is resolved by the parameter type of the factory it feeds, so every type used here
 * must be registered in the loaded Koin graph, or creation fails at runtime.
 */
package ru.ralveno.products_showcase.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.products_showcase.api.CatalogueApiService
import ru.ralveno.products_showcase.api.ReferalApiService
import ru.ralveno.products_showcase.mapper.ReferalDataResponseModelToUIModelMapper
import ru.ralveno.products_showcase.repository.ShowCaseRepository
import ru.ralveno.products_showcase.ui.ShowCaseViewModel
import ru.ralveno.products_showcase.ui.detail.ShowCaseDetailViewModel
import ru.ralveno.products_showcase.ui.extra.refcodedetail.RefCodeDetailViewModel
import ru.ralveno.products_showcase.ui.productPage.ProductPageViewModel
import ru.ralveno.utils.MoneyUtils

private val module: Module = module {
    // The four get() calls resolve, in order, to PaymentsInteractor, PushInteractor,
    // UserRepository and LoyaltyInteractor.
    viewModel { createShowCaseViewModel(get(),get(),get(),get()) }
    viewModel { createShowCaseDetailViewModel( get()) }
    viewModel { createProductPageViewModel() }
    viewModel { createRefCodeDetailViewModel(get(), get(), get()) }

    // One mapper is shared by every RefCodeDetailViewModel, and it receives the MoneyStringBuilder
    // singleton declared below.
    single { createReferalDataMapper(get(), get()) }

    // Declaration order within the module does not matter, because each definition is resolved
    // when it is first requested.
    single { createCatalogueApiService(get()) }
    single { createReferalApiService(get()) }

    single { createMoneyStringBuilder() }
}

/**
 * The only public access to the private module value; callers hand its result to Koin to register
 * these definitions.
 */
fun getModule() = module

private fun createReferalDataMapper(moneyStringBuilder: MoneyUtils.MoneyStringBuilder, resourceRepository: ResourceRepository): ReferalDataResponseModelToUIModelMapper =
    ReferalDataResponseModelToUIModelMapper(
        moneyStringBuilder,
        resourceRepository
    )
private fun createShowCaseViewModel(
    appRepository: PaymentsInteractor,
    pushInteractor: PushInteractor,
    userPreferences: UserRepository,
    loyaltyInteractor: LoyaltyInteractor
) : ShowCaseViewModel {
    return ShowCaseViewModel(
        appRepository,
        pushInteractor,
        userPreferences,
        loyaltyInteractor)
}

private fun createShowCaseDetailViewModel(
    marketingEventInteractor: MarketingEventInteractor

): ShowCaseDetailViewModel =
    ShowCaseDetailViewModel(
        marketingEventInteractor
    )

private fun createProductPageViewModel() =
    ProductPageViewModel()

/**
 * The ShowCaseRepository it needs is resolved from the Koin graph, since this module declares no
 * definition for it.
 */
private fun createRefCodeDetailViewModel(
    repository: ShowCaseRepository,
    refCodeDetailUIModelMapper: ReferalDataResponseModelToUIModelMapper,
    logger: IAppLogger
) =
    RefCodeDetailViewModel(
        repository,
        refCodeDetailUIModelMapper,
        logger)

/**
 * The holder builds a Retrofit implementation of the given interface class, and the single
 * definition keeps that instance for reuse.
 */
private fun createCatalogueApiService(retrofitHolder: IRetrofitHolder): CatalogueApiService {
    return retrofitHolder.createService(CatalogueApiService::class.java)
}

private fun createReferalApiService(retrofitHolder: IRetrofitHolder): ReferalApiService {
    return retrofitHolder.createService(ReferalApiService::class.java)
}

private fun createMoneyStringBuilder() = MoneyUtils.MoneyStringBuilder()
