/*
 * A Koin module that wires up the promo credits screen. The interactor singleton gets
 * ContractsRepository and the domain mapper, three mappers are registered as singletons, and the
 * ViewModel receives the interactor, NavController and product mapper.
 */
package ru.ralveno.example.banners.promo.credits.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.banners.promo.credits.domain.PromoCreditsViewInteractor
import ru.ralveno.example.banners.promo.credits.domain.PromoCreditsViewInteractorImpl
import ru.ralveno.example.banners.promo.credits.domain.mapper.DashboardModelToPromoCreditsModelMapper
import ru.ralveno.example.banners.promo.credits.ui.PromoCreditsViewModel
import ru.ralveno.example.banners.promo.credits.ui.mapper.PromoCreditsModelToPromoViewMapper
import ru.ralveno.example.banners.promo.credits.ui.mapper.PromoProductContainerToPromoHeaderMapper
import ru.ralveno.navcontroller.NavController

val promoModule = module {
	// Koin resolves get() only when the instance is first created, so the order of declarations
	// here does not matter. ContractsRepository is not declared in this module and must come from
	// another loaded module.
	single<PromoCreditsViewInteractor> {
		PromoCreditsViewInteractorImpl(
			contractsRepository = get<ContractsRepository>(),
			mapper = get<DashboardModelToPromoCreditsModelMapper>()
		)
	}

	single<DashboardModelToPromoCreditsModelMapper> {
		DashboardModelToPromoCreditsModelMapper()
	}

	single<PromoCreditsModelToPromoViewMapper> {
		PromoCreditsModelToPromoViewMapper()
	}

	single<PromoProductContainerToPromoHeaderMapper> {
		PromoProductContainerToPromoHeaderMapper()
	}

	// A viewModel declaration gives each owner its own instance, while the single declarations
	// above are shared. NavController must be provided elsewhere.
	viewModel<PromoCreditsViewModel> {
		PromoCreditsViewModel(
			interactor = get<PromoCreditsViewInteractor>(),
			navController = get<NavController>(),
			productMapper = get<PromoCreditsModelToPromoViewMapper>()
		)
	}
}
