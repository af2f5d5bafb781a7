/*
 * Registers the timeline feature's dependencies with Koin: four screen view models, the
 * Retrofit-backed timeline API service, the timeline interactor and three mappers. The values in
 * parentheses in a view model lambda come from the parameters the injecting screen passes at
 * request time. Every other constructor argument is resolved by type with get(), from this module
 * or from other loaded modules. The view models resolve the interactor and mappers declared at the
 * bottom of this module, so those definitions must be loaded when a timeline view model is
 * created.
 */
package ru.ralveno.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.api.TimelineApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.mappers.DateToTimelineEventHeaderTextMapper
import ru.ralveno.data.models.mappers.PfmInfoToPfmCategoriesMapper
import ru.ralveno.data.models.mappers.TimelineMenuActionsToPreDetailedActionButtons
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelinePresetFilterItem
import ru.ralveno.domain.interactors.AppTimelineInteractor
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedViewModel
import ru.ralveno.ui.timeline.presentation.TimelinesViewModel
import ru.ralveno.ui.timeline.search.TimelineSearchViewModel
import ru.ralveno.ui.timeline.selfemployed.SelfEmployedTimelinesViewModel

val timelinesModule = module {

    // These five values are destructured by position from the caller's parameters, so the caller
    // must pass them in exactly this order, with theatreCard last, even though the constructor
    // call below lists them differently.
    viewModel { (fromSpareWallet: Boolean, onlyHistoryMode: Boolean, accountKey: AccountKey?, presetFilters: TimelinePresetFilterItem?, theatreCard: Boolean) ->
        TimelinesViewModel(
            fromSpareWallet = fromSpareWallet,
            onlyHistoryMode = onlyHistoryMode,
            theatreCard = theatreCard,
            accountKey = accountKey,
            presetFilters = presetFilters,
            timelineInteractor = get(),
            settingsRepository = get(),
            contractsRepository = get(),
            configRepository = get(),
            pfmInfoToPfmCategoriesMapper = get(),
            dateToTimelineEventHeaderTextMapper = get()
        )
    }

    // The caller supplies only the active merchant filter count; the repository comes from another
    // module.
    viewModel { (currentActiveMerchantFiltersCount: Int) ->
        TimelineSearchViewModel(
            timelineRepository = get(),
            currentActiveMerchantFiltersCount = currentActiveMerchantFiltersCount
        )
    }

    viewModel {
        SelfEmployedTimelinesViewModel(
            timelineInteractor = get(),
            contractsRepository = get(),
            dateToTimelineEventHeaderTextMapper = get()
        )
    }

    viewModel { (model: TimelineEventModel, category: TimelineEventCategoryModel) ->
        TimelinePreDetailedViewModel(
            event = model,
            category = category,
            timelineRepository = get(),
            configRepository = get(),
            contractsRepository = get(),
            timelineMenuActionsToPreDetailedActionButtons = get()
        )
    }

    // single keeps one service instance per Koin container, built from whatever IRetrofitHolder is
    // registered, so all timeline calls share the same Retrofit client.
    single<TimelineApiService> { get<IRetrofitHolder>().createService(TimelineApiService::class.java) }

    // factory creates a new AppTimelineInteractor on every request, and binding it to the
    // TimelineInteractor type is what lets the timelineInteractor = get() arguments above resolve.
    factory<TimelineInteractor> { AppTimelineInteractor(get()) }

    // A new mapper is built per injection, with its single dependency resolved by type.
    factory { PfmInfoToPfmCategoriesMapper(get()) }

    factory { DateToTimelineEventHeaderTextMapper() }

    factory { TimelineMenuActionsToPreDetailedActionButtons() }
}
