/*
 * Registers the point-of-interest screens' view models with Koin. Each view model takes the map
 * interactor and repositories, resolved by type from other modules, plus any screen arguments the
 * caller passes at injection time.
 */
package ru.ralveno.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.ui.poi.POIViewModel
import ru.ralveno.ui.poi.details.POIDetailsViewModel
import ru.ralveno.ui.poi.filters.POIFiltersViewModel
import ru.ralveno.ui.poi.map.POIMapViewModel
import ru.ralveno.ui.poi.pointlist.POIListViewModel
import ru.ralveno.ui.poi.subway.POISubwayViewModel

val viewModelsModule = module {

    // filtersData and isCustomFilters are taken by position from the caller's parameters, so they
    // must be passed in this order.
    viewModel { (
                     filtersData: POIFiltersData,
                     isCustomFilters: Boolean
                ) ->
        POIViewModel(
            mapInteractor = get(),
            filtersData = filtersData,
            isCustomFilters = isCustomFilters
        )
    }
    viewModel { (scenarioType: ScenarioType) ->
        POISubwayViewModel(
            mapInteractor = get(),
            userRepository = get(),
            resourceRepository = get(),
            scenarioType = scenarioType
        )
    }
    // Unnamed get() calls are matched to constructor parameters by position, and each is resolved
    // by that parameter's declared type.
    viewModel {
        POIMapViewModel(
            get(),
            get()
        )
    }
    viewModel {
        POIListViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        POIFiltersViewModel(
            get()
        )
    }
    // pointId is the only value the caller must pass; the interactor and resource repository are
    // resolved from other modules.
    viewModel { (pointId: String) ->
        POIDetailsViewModel(
            mapInteractor = get(),
            resourceRepository = get(),
            pointId = pointId
        )
    }
}
