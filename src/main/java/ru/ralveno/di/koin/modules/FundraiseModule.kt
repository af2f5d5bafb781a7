/*
 * Registers the fundraise feature's view models, interactors, mappers, repository, API service and
 * money formatter with Koin. Interactors, the repository, the API service and the money builder
 * are singletons, while view models and mappers are rebuilt on every request. Each provider pulls
 * its collaborators with get() only when it runs, so dependencies are resolved at first request,
 * not when the module is built. Several view models also read positional parameters, which the
 * caller must pass in a fixed order and type.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.data.api.FundraiseApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.interactors.AppMainFundraiseInteractor
import ru.ralveno.data.interactors.AppUsersSelectFundraiseInteractor
import ru.ralveno.data.interactors.MainFundraiseInteractor
import ru.ralveno.data.interactors.UsersSelectFundraiseInteractor
import ru.ralveno.data.model.Order
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.repository.AppFundraiseRepository
import ru.ralveno.data.repository.FundraiseRepository
import ru.ralveno.domain.interactors.AppFundraiseReceiptsInteractor
import ru.ralveno.domain.interactors.FundraiseReceiptsInteractor
import ru.ralveno.presentation.mappers.FundraiseDetailResponseToUiModelMapper
import ru.ralveno.presentation.ui.fundraise.detailed.FundraiseDetailedViewModel
import ru.ralveno.presentation.ui.fundraise.main.FundraiseType
import ru.ralveno.presentation.ui.fundraise.main.FundraiseViewModel
import ru.ralveno.presentation.ui.fundraise.userpaidlist.AddPayToUserViewModel
import ru.ralveno.presentation.ui.fundraise.userpaidlist.data.FundraiseOrderDetailToUserPaidItemMapper
import ru.ralveno.presentation.ui.photo.PhotoViewViewModel
import ru.ralveno.presentation.ui.select.FundraiseSelectReceiptViewModel
import ru.ralveno.presentation.ui.users.SelectUsersViewModel
import ru.ralveno.presentation.ui.users.custom.AddCustomUserViewModel
import ru.ralveno.utils.MoneyUtils

/**
 * Built once when the file is loaded, and getFundraiseModule returns this same instance on every
 * call.
 */
private val fundraiseModule: Module = module { defineFundraiseDependencies() }

fun getFundraiseModule(): Module = fundraiseModule

private fun Module.defineFundraiseDependencies() {
  // single keeps one shared instance per Koin container, created on first request. The interface
  // type is the key, so callers must ask for UsersSelectFundraiseInteractor, not the App
  // implementation.
  single<UsersSelectFundraiseInteractor> { provideUsersSelectFundraiseInteractor() }
  single<MainFundraiseInteractor> { provideMainFundraiseInteractor() }
  // factory builds a new view model on each request, so no state carries over between screens.
  factory { provideSelectUsersViewModel() }
  // Callers must pass parametersOf(fundraiseType, pair, orderId) in exactly that order.
  factory { params -> provideFundraiseViewModel(params) }
  factory { params -> provideFundraiseDetailedViewModel(params) }
  factory { provideAddCustomUserViewModel() }
  factory { providePhotoViewViewModel() }
  factory { params -> provideFundraiseSelectReceiptViewModel(params) }
  // Expects parametersOf(fundraiseId, order), in that order.
  factory { params -> provideAddPayToUserViewModel(params) }
  single<FundraiseReceiptsInteractor> { provideFundraiseReceiptsInteractor() }
  factory { provideFundraiseOrderDetailToUserPaidItemMapper() }
  factory { provideFundraiseDetailResponseToUiModelMapper() }
  // As a singleton, the Retrofit service proxy is created only once.
  single<FundraiseApiService> { provideFundraiseApiService() }
  single<FundraiseRepository> { provideFundraiseRepository() }
  // No explicit type is given, so it is bound under MoneyStringBuilder, which is the type the
  // moneyStringBuilder and moneyBuilder parameters resolve.
  single { provideMoneyStringBuilder() }
}

private fun Scope.provideSelectUsersViewModel() = SelectUsersViewModel(
    usersSelectFundraiseInteractor = get(),
    configRepository = get()
)

private fun Scope.provideUsersSelectFundraiseInteractor() = AppUsersSelectFundraiseInteractor(
    fundraiseRepository = get(),
    userRepository = get(),
    configRepository = get()
)

private fun Scope.provideMainFundraiseInteractor() = AppMainFundraiseInteractor(
    fundraiseRepository = get(),
    contractsRepository = get(),
    configRepository = get()
)

/**
 * Reads three positional parameters by index and class. A parameter missing at its index throws
 * instead of yielding null.
 */
private fun Scope.provideFundraiseViewModel(params: ParametersHolder): FundraiseViewModel {
  val fundraiseType: FundraiseType = params.elementAt(0, FundraiseType::class)
  // The second parameter is kept as an untyped Pair, and the same element is also handed to the
  // view model as initReceipt.
  val fcmPayload: Pair<*, *> = params.elementAt(1, Pair::class)
  val orderId: String = params.elementAt(2, String::class)

  // The value at index 2 becomes fundraiseId, so the orderId the caller passes identifies the
  // fundraise.
  return FundraiseViewModel(
      fundraiseInteractor = get(),
      fileLoader = get(),
      usersSelectInteractor = get(),
      resourceRepository = get(),
      configRepository = get(),
      initReceipt = params.elementAt(1, Pair::class),
      fundraiseType = fundraiseType,
      fundraiseId = orderId
  ).also { check(fcmPayload === params.elementAt<Pair<*, *>>(1, Pair::class)) }
}

/**
 * Only the first parameter comes from the caller and must be a FundraiseGeneral; everything else
 * is resolved from the container.
 */
private fun Scope.provideFundraiseDetailedViewModel(params: ParametersHolder) = FundraiseDetailedViewModel(
    fundraiseGeneral = params.elementAt<FundraiseGeneral>(0, FundraiseGeneral::class),
    fundraiseRepository = get(),
    mainFundraiseInteractor = get(),
    detailResponseToUiModelMapper = get()
)

private fun Scope.provideAddCustomUserViewModel() = AddCustomUserViewModel(
    repository = get()
)

/**
 * Has no dependencies but is still registered as a factory, so each request gets a fresh instance.
 */
private fun Scope.providePhotoViewViewModel() = PhotoViewViewModel()

// The set's elements pass through unchanged; List is covariant, so List<Nothing> fits the parameter
private fun Scope.provideFundraiseSelectReceiptViewModel(params: ParametersHolder) = FundraiseSelectReceiptViewModel(
    isCheckedReceipts = params.elementAt<Set<Nothing>>(0, Set::class).toMutableSet(),
    contractsRepository = get(),
    receiptsInteractor = get(),
    resourceRepository = get(),
    moneyStringBuilder = get()
)

private fun Scope.provideAddPayToUserViewModel(params: ParametersHolder): AddPayToUserViewModel {
  val fundraiseId: String = params.elementAt(0, String::class)
  val fundraiseOrder: Order = params.elementAt(1, Order::class)

  return AddPayToUserViewModel(
      fundraiseId = fundraiseId,
      order = fundraiseOrder,
      fundraiseRepository = get(),
      fundraiseOrderDetailToUserPaidItemMapper = get(),
      moneyBuilder = get()
  )
}

/**
 * Builds the service interface through the shared IRetrofitHolder, so it uses whatever client
 * configuration that holder carries.
 */
private fun Scope.provideFundraiseApiService(): FundraiseApiService = get<IRetrofitHolder>()
    .createService(FundraiseApiService::class.java)

/**
 * context is resolved from the container like any other dependency, so a matching binding must
 * exist there.
 */
private fun Scope.provideFundraiseRepository() = AppFundraiseRepository(
    fundraiseApiService = get(),
    cacheProvider = get(),
    context = get()
)

private fun Scope.provideFundraiseReceiptsInteractor() = AppFundraiseReceiptsInteractor(
    timelineRepository = get(),
    resourceRepository = get()
)

private fun Scope.provideFundraiseOrderDetailToUserPaidItemMapper() = FundraiseOrderDetailToUserPaidItemMapper(
    resourceRepository = get()
)

private fun Scope.provideFundraiseDetailResponseToUiModelMapper() = FundraiseDetailResponseToUiModelMapper(
    resourceRepository = get(),
    configRepository = get()
)

/**
 * A plain constructor call; because it is registered as a single, every view model that asks for
 * it shares one builder.
 */
private fun Scope.provideMoneyStringBuilder() = MoneyUtils.MoneyStringBuilder()
