/*
 * Builds the list of 'more' screen rows from four loaded sources: the menu, the user's personal
 * data, the ESIA account status and the carousel banners. Each loader wraps either its result or
 * its failure in an OptionalWithError, so an error reaches the merge as a value instead of ending
 * the stream. observeMoreScreen combines the latest value of every source and passes them,
 * together with config and dashboard data read at that moment, to
 * MoreScreenResponseModelToUIModelsMapper. Only a failed menu load replaces the whole screen with
 * a single error row.
 */
package ru.ralveno.more.data.interactor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.more.data.mapper.MoreScreenResponseModelToUIModelsMapper
import ru.ralveno.more.data.model.MoreScreenResponseModel
import ru.ralveno.more.data.model.OptionalWithError
import ru.ralveno.more.data.model.ofError
import ru.ralveno.more.data.model.ofValue
import ru.ralveno.more.data.repository.MoreScreenRepository
import ru.ralveno.more.ui.delegate.MoreLoadingErrorAdapterType
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.ui.recyclerview.AdapterType

class AppMoreScreenInteractor(
    private val moreScreenRepository: MoreScreenRepository,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val esiaRepository: EsiaRepository,
    private val configRepository: ConfigRepository,
    private val storiesInteractor: StoriesInteractor,
    private val contractsRepository: ContractsRepository,
) : MoreScreenInteractor {
  /**
   * The cast to MoreScreenResponseModel runs inside map, so a ClassCastException there is also
   * caught by onErrorReturn and becomes an error value.
   */
  private fun loadMoreScreen(): Observable<OptionalWithError<*>> {
    return moreScreenRepository.fetchMoreScreen()
      .map { moreScreen ->
        // set user login to profile section
        (moreScreen as MoreScreenResponseModel).applyProfileLogin()
      }
      .onErrorReturn { error ->
        error.moreScreenError()
      }
      .toObservable()
  }

  /**
   * Returns a copy of the menu. In every group whose groupType is "profile" in any letter case,
   * each item with actionType PROFILE gets the last login from UserRepository as its subtitle. All
   * other groups and items pass through unchanged.
   */
  private fun MoreScreenResponseModel.applyProfileLogin(): OptionalWithError<*> {
    return ofValue(this.copy(menuItems = menuItems.map { menuItem ->
      if (menuItem.groupType.equals("profile", ignoreCase = true)) {
        val profileItems = menuItem.items.map {
          if (it.actionType == ReferenceType.PROFILE) {
            it.copy(subtitle = userRepository.getLastLogin(), title = it.title)
          } else {
            it
          }
        }
        menuItem.copy(items = profileItems)
      } else {
        menuItem
      }
    }))
  }

  private fun Throwable.moreScreenError(): OptionalWithError<*> {
    return ofError(this)
  }

  /**
   * Loads user details on the io scheduler. Success and failure both end as one OptionalWithError
   * item, so a failure here never fails the combined stream.
   */
  private fun loadPersonalData(): Observable<OptionalWithError<*>> {
    return profileRepository.getUserDetails()
      .map { it.wrapPersonalData() }
      .onErrorReturn { it.personalDataError() }
      .subscribeOn(Schedulers.io())
      .toObservable()
  }

  private fun UserPersonalData.wrapPersonalData(): OptionalWithError<*> {
    return ofValue(this)
  }

  private fun Throwable.personalDataError(): OptionalWithError<*> {
    return ofError(this)
  }

  /**
   * Asks StoriesInteractor for banners with fixed arguments. The result is already an Observable,
   * so every value it emits triggers a new merge and a new row list.
   */
  private fun loadCarouselBanners(): Observable<OptionalWithError<*>> {
    return storiesInteractor.getBanners(
      true, "banner_main_page_mb", "banner", "3000"
    ).subscribeOn(Schedulers.io())
      .map {
        it.wrapBanners()
      }
      .onErrorReturn {
        it.bannersError()
      }
  }

  private fun List<NotificationBannerData>.wrapBanners(): OptionalWithError<*> {
    return ofValue(this)
  }

  private fun Throwable.bannersError(): OptionalWithError<*> {
    return ofError(this)
  }

  /**
   * The response cast also sits inside map, so a type mismatch becomes an ESIA error value like
   * any failed load.
   */
  private fun loadEsiaStatus(): Observable<OptionalWithError<*>> {
    return esiaRepository.loadApplicationStatus()
      .subscribeOn(Schedulers.io())
      .map { (it as EsiaAccountStatusResponse).wrapEsiaStatus() }
      .onErrorReturn { it.esiaStatusError() }
      .toObservable()
  }

  private fun EsiaAccountStatusResponse.wrapEsiaStatus(): OptionalWithError<*> {
    return ofValue(this)
  }

  private fun Throwable.esiaStatusError(): OptionalWithError<*> {
    return ofError(this)
  }

  /**
   * Runs on every combined emission. A menu error short-circuits to the error row, while errors in
   * the other three parts go to the mapper unchanged and are handled there.
   */
  private fun buildMoreScreenModels(
    moreScreen: OptionalWithError<*>,
    personalData: OptionalWithError<*>,
    esiaStatus: OptionalWithError<*>,
    carouselBanners: OptionalWithError<*>,
  ): List<AdapterType> {

    if (moreScreen.hasError) {
      return listOf(MoreLoadingErrorAdapterType())
    }

    // A missing client config, profile screen or flag all count as disabled. These config and
    // dashboard values are read again on each emission rather than kept.
    val ibEsiaEnabled = configRepository.getClientConfigProfile()?.profileScreen?.ibEsiaEnabled ?: false
    val bannersConfig = configRepository.getFeatureConfig()?.bannerNotification
    val baseUrl = configRepository.getConfigId()
    val dashboard = contractsRepository.getDashboardModel()
    val energyModel = dashboard?.energyModel

    val mapper = MoreScreenResponseModelToUIModelsMapper(
      personalData, esiaStatus, carouselBanners, ibEsiaEnabled, bannersConfig, baseUrl, energyModel
    )
    // This line is reached only when the menu part carries no error, so its value is expected to
    // be a MoreScreenResponseModel here.
    return mapper.map(moreScreen.valueOrNull as MoreScreenResponseModel)
  }

  override fun observeMoreScreen(): Observable<List<AdapterType>> {
    val moreScreen = loadMoreScreen()
    val personalData = loadPersonalData()
    val esiaStatus = loadEsiaStatus()
    val carouselBanners = loadCarouselBanners()

    // combineLatest emits only after all four sources have emitted at least once, and then again
    // whenever any of them emits. If any source completes without emitting, the combined stream
    // completes without producing a list.
    return Observable.combineLatest(
      moreScreen, personalData, esiaStatus, carouselBanners,
    ) { moreScreenPart: OptionalWithError<*>, personalDataPart: OptionalWithError<*>, esiaStatusPart: OptionalWithError<*>, bannerData: OptionalWithError<*> ->
      buildMoreScreenModels(moreScreenPart, personalDataPart, esiaStatusPart, bannerData)
    }
  }
}
