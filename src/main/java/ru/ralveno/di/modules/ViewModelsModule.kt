/*
 * Registers Koin factories for the personal-services and loyalty view models. Each factory lambda
 * passes its resolving scope and the call's parameter holder to a private builder. The builder
 * reads runtime arguments from the holder by index and resolves repositories, interactors and
 * loggers from the scope. Because these are factories, every request builds a new view model.
 * Callers must pass arguments in the index order and types each builder reads.
 */
package ru.ralveno.di.modules

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.mappers.EnterLoyaltyToCashBackItemsMapper
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.products.IZPScreenModel
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.personalservices.allservices.AllPersonalServicesViewModel
import ru.ralveno.ui.personalservices.allservices.service.ServicesViewModel
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.IZPViewModel
import ru.ralveno.ui.personalservices.loyalties.main.LoyaltyMainViewModel
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.CashBackViewModel
import ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.ConvertionViewModel
import ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes.ConvertTypeViewModel
import ru.ralveno.ui.personalservices.loyalties.promo.LoyaltyPromoViewModel
import ru.ralveno.ui.personalservices.loyalties.route.LoyaltyRouteViewModel

/**
 * Hands the module receiver to declareViewModels so that all registrations stay in one function.
 */
val viewModelsModule = module { declareViewModels(this) }

// Every view model is registered as a root-scoped factory without a qualifier.
private fun declareViewModels(module: Module) {
    // Inside a factory lambda, `this` is the resolving Scope, and the lambda argument is the
    // caller's ParametersHolder. The later registrations use the implicit `it` for the same
    // holder.
    module.factory { params -> createServicesViewModel(this, params) }

    // The holder is passed on but never read, so this view model can be requested with no
    // parameters.
    module.factory { createAllPersonalServicesViewModel(this, it) }

    module.factory { createLoyaltyMainViewModel(this, it) }

    module.factory { createConvertionViewModel(this, it) }

    module.factory { createLoyaltyPromoViewModel(this, it) }

    module.factory { createConvertTypeViewModel(this, it) }

    module.factory { createCashBackViewModel(this, it) }

    module.factory { createLoyaltyRouteViewModel(this, it) }

    module.factory { createIZPViewModel(this, it) }
}

/**
 * A request needs three parameters, such as two Strings followed by a Boolean. The two Strings
 * fill unnamed positional constructor arguments, and the Boolean at index 2 becomes
 * isAllLoyalties.
 */
private fun createServicesViewModel(
    scope: Scope,
    params: ParametersHolder
) = ServicesViewModel(
    params.elementAt<String>(0, String::class),
    params.elementAt<String>(1, String::class),
    isAllLoyalties = params.elementAt<Boolean>(2, Boolean::class),
    loyaltyInteractor = scope.get<LoyaltyInteractor>()
)

private fun createAllPersonalServicesViewModel(
    scope: Scope,
    it: ParametersHolder
) = AllPersonalServicesViewModel(loyaltyInteractor = scope.get<LoyaltyInteractor>())

/**
 * A request needs one EnterLoyalty at index 0. SettingsRepository and LoyaltyInteractor come from
 * the scope.
 */
private fun createLoyaltyMainViewModel(
    scope: Scope,
    it: ParametersHolder
) = LoyaltyMainViewModel(
    enterLoyalty = it.elementAt<EnterLoyalty>(0, EnterLoyalty::class),
    loyaltyInteractor = scope.get<LoyaltyInteractor>(),
    settingsRepository = scope.get<SettingsRepository>()
)

/**
 * A request needs a ConversionInfo at index 0 and a LoyaltyConversionType at index 1.
 */
private fun createConvertionViewModel(
    scope: Scope,
    it: ParametersHolder
) = ConvertionViewModel(
    conversionInfo = it.elementAt<ConversionInfo>(0, ConversionInfo::class),
    conversionType = it.elementAt<LoyaltyConversionType>(1, LoyaltyConversionType::class),
    loyaltyRepository = scope.get<LoyaltyRepository>(),
    resourceRepository = scope.get<ResourceRepository>()
)

/**
 * A request needs four parameters: agreeId, header, EnterLoyalty and isModal. agreeId and header
 * are both Strings, so swapping them passes the type check and reaches the constructor swapped.
 */
private fun createLoyaltyPromoViewModel(
    scope: Scope,
    it: ParametersHolder
) = LoyaltyPromoViewModel(
    agreeId = it.elementAt<String>(0, String::class),
    header = it.elementAt<String>(1, String::class),
    enterLoyalty = it.elementAt<EnterLoyalty>(2, EnterLoyalty::class),
    isModal = it.elementAt<Boolean>(3, Boolean::class),
    loyaltyRepository = scope.get<LoyaltyRepository>(),
    contractsRepository = scope.get<ContractsRepository>(),
    configRepository = scope.get<ConfigRepository>(),
    resourceRepository = scope.get<ResourceRepository>(),
    appLogger = scope.get<IAppLogger>()
)

/**
 * The single parameter is read only as a List, so the type of its elements is not checked here.
 */
private fun createConvertTypeViewModel(scope: Scope, it: ParametersHolder) = ConvertTypeViewModel(
    loyaltyInteractor = scope.get<LoyaltyInteractor>(),
    conversionTypes = it.elementAt(0, List::class),
    browserWebViewInteractor = scope.get<BrowserWebViewInteractor>()
)

/**
 * A request needs one EnterLoyalty at index 0. The mapper comes from the scope.
 */
private fun createCashBackViewModel(scope: Scope, it: ParametersHolder) = CashBackViewModel(
    enterLoyalty = it.elementAt<EnterLoyalty>(0, EnterLoyalty::class),
    enterLoyaltyToCashBackItemsMapper = scope.get<EnterLoyaltyToCashBackItemsMapper>()
)

/**
 * The named-argument order differs from the index order. Index 0 is loyaltyCode, index 1 is a
 * ScreenName and index 2 is agreeId.
 */
private fun createLoyaltyRouteViewModel(scope: Scope, it: ParametersHolder) = LoyaltyRouteViewModel(
    logger = scope.get<IAppLogger>(),
    loyaltyInteractor = scope.get<LoyaltyInteractor>(),
    loyaltyCode = it.elementAt<String>(0, String::class),
    fromScreenName = it.elementAt<ScreenName>(1, ScreenName::class),
    agreeId = it.elementAt<String>(2, String::class)
)

/**
 * A request needs one IZPScreenModel at index 0. Nothing is resolved from the scope.
 */
private fun createIZPViewModel(scope: Scope, it: ParametersHolder) = IZPViewModel(
    izpScreenModel = it.elementAt<IZPScreenModel>(0, IZPScreenModel::class)
)
