/*
 * Registers the card-order feature with Koin: a factory for each of its screens' view models, plus
 * two singletons. One singleton is the OrderCardApiService built by the shared IRetrofitHolder.
 * The other is the CardOrderRouter, bound to AppCardOrderRouter. Dependencies such as
 * OrderCardRepository, Routing and ResourceRepository are resolved by type with get() when each
 * object is first built. Loading this module is not enough on its own: a definition for each of
 * those types must also be loaded, or Koin fails at that moment rather than at startup.
 */
package ru.ralveno.card_order.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.card_order.data.api.OrderCardApiService
import ru.ralveno.card_order.data.router.AppCardOrderRouter
import ru.ralveno.card_order.ui.card_address.CardAddressViewModel
import ru.ralveno.card_order.ui.card_reiissue_delivery_type.ReissueDeliveryTypeViewModel
import ru.ralveno.card_order.ui.card_reissue.CardReissueViewModel
import ru.ralveno.card_order.ui.card_status.CardStatusViewModel
import ru.ralveno.card_order.ui.card_type.CardTypeViewModel
import ru.ralveno.card_order.ui.design.DesignTypeViewModel
import ru.ralveno.card_order.ui.documents.DocumentsViewModel
import ru.ralveno.card_order.ui.final_.FinalViewModel
import ru.ralveno.card_order.ui.response.ResponseViewModel
import ru.ralveno.card_order.ui.start.OrderCardStartViewModel
import ru.ralveno.card_order.ui.waiting.WaitingViewModel
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.ui.routing.Routing

/**
 * Public entry point for this feature; add it to the module list passed to Koin. The definitions
 * stay in a private extension so that only this Module value is exposed.
 */
val getModule: Module = module {
    defineCardOrderModule()
}

/**
 * Keeping every definition in one Module extension lets getModule build the whole feature in a
 * single call.
 */
private fun Module.defineCardOrderModule() {
    // viewModels
    viewModel<OrderCardStartViewModel> { (proposalParam: String) ->
        OrderCardStartViewModel(
            keyId = proposalParam,
            orderCardRepository = get<OrderCardRepository>(),
            routing = get<Routing>(),
            cardOrderRouter = get<CardOrderRouter>(),
            resourceRepository = get<ResourceRepository>()
        )
    }

    viewModel<CardTypeViewModel> {
        CardTypeViewModel(
            router = get<CardOrderRouter>(),
            repository = get<OrderCardRepository>()
        )
    }

    // Runtime parameters are destructured by position, so callers must pass the proposal id first
    // and the ReissueInfoModel second. Swapping them or omitting one fails when the view model is
    // created.
    viewModel<CardReissueViewModel> { (proposalId: String, reissueInfo: ReissueInfoModel) ->
        CardReissueViewModel(
            cardUuid = proposalId,
            reissueInfo = reissueInfo,
            orderCardRepository = get<OrderCardRepository>()
        )
    }

    // Takes no dependencies, so each resolution just constructs a fresh instance.
    viewModel<ReissueDeliveryTypeViewModel> {
        ReissueDeliveryTypeViewModel()
    }

    viewModel<DesignTypeViewModel> {
        DesignTypeViewModel(
            repository = get<OrderCardRepository>(),
            router = get<CardOrderRouter>(),
            routing = get<Routing>()
        )
    }

    viewModel<FinalViewModel> {
        FinalViewModel(
            orderCardRepository = get<OrderCardRepository>(),
            routing = get<Routing>(),
            resourceRepository = get<ResourceRepository>(),
            appLogger = get<IAppLogger>()
        )
    }

    // Apart from OrderCardRepository, this draws on repositories that only the router below also
    // uses: contracts, config and mobile payments.
    viewModel<ResponseViewModel> {
        ResponseViewModel(
            contractsRepository = get<ContractsRepository>(),
            configRepository = get<ConfigRepository>(),
            mobilePaymentsRepository = get<MobilePaymentsRepository>(),
            routing = get<Routing>(),
            orderCardRepository = get<OrderCardRepository>()
        )
    }

    viewModel<DocumentsViewModel> {
        DocumentsViewModel(routing = get<Routing>())
    }

    viewModel<WaitingViewModel> {
        WaitingViewModel(orderCardRepository = get<OrderCardRepository>(), routing = get<Routing>())
    }

    viewModel<CardAddressViewModel> {
        CardAddressViewModel(
            orderCardRepository = get<OrderCardRepository>(),
            resourceRepository = get<ResourceRepository>(),
            cardOrderRouter = get<CardOrderRouter>()
        )
    }

    // Requires exactly one DebitCardApplication parameter from the caller; the other constructor
    // arguments still come from the container.
    viewModel<CardStatusViewModel> { (cardApplication: DebitCardApplication) ->
        CardStatusViewModel(
            cardDesignRepository = get<CardDesignRepository>(),
            routing = get<Routing>(),
            resourceRepository = get<ResourceRepository>(),
            debitCardApplication = cardApplication,
            orderCardRepository = get<OrderCardRepository>()
        )
    }

    // repos
    single { get<IRetrofitHolder>().createService(OrderCardApiService::class.java) }

    // Declared as a single, so every view model that asks for CardOrderRouter shares one
    // AppCardOrderRouter instance. Koin builds it on the first request, not when the module loads.
    single<CardOrderRouter> {
        AppCardOrderRouter(
            routing = get<Routing>(),
            contractsRepository = get<ContractsRepository>(),
            configRepository = get<ConfigRepository>(),
            orderCardRepository = get<OrderCardRepository>()
        )
    }
}
