/*
 * Presenter for the "More" screen that reads config, settings and user data from Koin-injected
 * repositories and interactors, and turns them into calls on the attached MoreView. attachView
 * fills the screen once: search toggle, filtered menu, user name, contour and rating state, then
 * story cards. onStart (re)subscribes to push settings through its own CompositeDisposable, which
 * onDestroy disposes. Menu clicks are routed by onMenuItemClick: some only navigate, others first
 * run an Rx request and show progress or an error on the view.
 */
package ru.ralveno.ui.more

import io.reactivex.Observable
import ru.ralveno.data.models.stories.StoriesViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.MoreScreenFeature
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.selfemployed.entry.EntrySelfEmployeeInteractor
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils

class MorePresenter : RxPresenter<MoreView>(), KoinComponent {

    companion object {
        /**
         * Endpoint tag treated like a missing tag, so no contour label is shown.
         */
        private const val PRODUCTION_CONTOUR_TAG = "production"
    }

    private val configRepository: ConfigRepository by inject()

    private val contractsRepository: ContractsRepository by inject()

    private val settingsRepository: SettingsRepository by inject()

    private val paymentsInteractor: PaymentsInteractor by inject()

    private val pushInteractor: PushInteractor by inject()

    private val userRepository: UserRepository by inject()

    private val entrySelfEmployeeInteractor: EntrySelfEmployeeInteractor by inject()

    private val storiesInteractor: StoriesInteractor by inject()

    private val statementRepository: StatementRepository by inject()

    private val marketingEventInteractor: MarketingEventInteractor by inject()

    /**
     * Holds only the push-settings subscription, so it can be cleared on each onStart without
     * touching requests registered through addDisposable.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs after super.attachView so that view is set when each helper calls view?.
     */
    override fun attachView(view: MoreView) {
        super.attachView(view)
        updateCrossSearch()
        updateMenuItems()
        showUserName()
        updateContourInfo()
        loadStories()
    }

    /**
     * Subscribes here rather than in attachView, so push visibility is refreshed whenever the
     * screen starts again.
     */
    override fun onStart() {
        super.onStart()
        subscribePushEvents()
    }

    /**
     * Ratings of 3 or below open feedback and keep the update dialog visible, while 4 and above
     * hide it and open the store; for example 3 gives showFeedback and 4 gives openAppStore. The
     * contour and rating state is re-sent to the view afterwards.
     */
    fun onRatingSelected(rating: Int) {
        when {
            rating <= 3 -> {
                settingsRepository.setUpdateDialogHidden(false)
                view?.showFeedback()
            }
            else -> {
                settingsRepository.setUpdateDialogHidden(true)
                view?.openAppStore()
            }
        }
        updateContourInfo()
    }

    fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem) {
            MenuItem.PROFILE -> view?.showProfile()
            MenuItem.CONTACTS -> view?.showContacts()
            MenuItem.SETTINGS -> view?.showSettings()
            MenuItem.LEARN -> view?.showNewFeatures()
            MenuItem.MAP -> view?.showOffices()
            MenuItem.CHILD -> view?.showBirthCertificateScan()
            MenuItem.TUTORIAL -> {
                // Resets the first-run flags and marks every TutorialId as needed again, so the
                // whole tutorial can be replayed; contracts are refreshed before the tutorial is
                // shown.
                settingsRepository.setBiometryHintShown(true)
                settingsRepository.setOnboardingDone(true)
                settingsRepository.setFirstLaunch(true)

                for (tutorialId in TutorialId.entries) {
                    settingsRepository.setTutorialNeeded(tutorialId, true)
                }
                contractsRepository.refreshContracts(false)

                view?.showTutorial()
            }
            MenuItem.TARIFF_PLAN -> {
                // A null at any level of the config chain yields a null URL and shows an error
                // instead of opening a page.
                val landingUrl = configRepository.getFeatureConfig()?.tariffActive?.params?.landingUrl
                if (landingUrl != null) {
                    view?.openWebPage(landingUrl)
                } else {
                    view?.showError()
                }
            }
            MenuItem.WEB_AUTH -> view?.showQrScanner()
            MenuItem.TICKETS -> view?.showTickets()
            MenuItem.SELF_EMPLOYED -> loadSelfEmployedStatus()
            MenuItem.AGREEMENTS -> {
                AppMetricUtils.logStringEvent(
                    "click_my_agreements_with_bank",
                    "type",
                    "more_menu_agreements"
                )
                // Progress is shown on subscribe and hidden when the stream completes or fails.
                // The contracts screen opens on success and on error alike.
                compositeDisposable.add(
                    contractsRepository.observeContracts()
                        .doOnSubscribe { view?.showProgress() }
                        .doOnTerminate { view?.hideProgress() }
                        .flatMap { contractsList ->
                            // Archived products require a fresh contracts load
                            if (contractsList.archivedProductsCount > 0) {
                                // When the first result reports archived products, contracts are
                                // observed a second time and that result is passed on instead.
                                contractsRepository.observeContracts()
                            } else {
                                Observable.just(contractsList)
                            }
                        }
                        .subscribe(
                            { view?.showContracts() },
                            { view?.showContracts() }
                        )
                )
            }
            MenuItem.STATEMENTS -> {
                view?.showProgress()
                // Results are delivered on the main thread, and progress is hidden in both the
                // success and the error branch.
                addDisposable(
                    statementRepository.getStatements()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { response ->
                                view?.showAvailableDocuments(response)
                                view?.hideProgress()
                            },
                            {
                                view?.hideProgress()
                                view?.showError()
                            }
                        )
                )
            }
            MenuItem.FINANCIAL_SECURITY -> {
                view?.openUrl("https://www.bank.example/service/financial_security")
            }
            MenuItem.SERVICES -> view?.openUrl(
                "${configRepository.getConfigId()}/mobile/internal/services"
            )
            MenuItem.SUBSCRIPTIONS -> view?.showSubscriptions()
            MenuItem.MY_PENSION -> {
                // The marketing event is sent fire-and-forget with errors swallowed, and the
                // pension screen opens without waiting for it.
                marketingEventInteractor.sendEventOfSubType(
                    eventType = EventType.PRODUCT,
                    eventSubType = EventSubType.PENSION
                ).onErrorComplete().subscribe()
                view?.showPension()
            }
            MenuItem.OFFERS -> view?.showOffers()
        }
    }

    /**
     * On failure the view still gets a response, one whose status is TECH_FAILED, so it always
     * receives a status to display.
     */
    fun loadSelfEmployedStatus() {
        addDisposable(
            entrySelfEmployeeInteractor.loadData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showSelfEmployedStatus(it as SelfEmployedIsSelfEmployedResponse)
                }, {
                    view?.showSelfEmployedStatus(
                        SelfEmployedIsSelfEmployedResponse("", SelfEmployedIsSelfEmployedResponse.Statuses.TECH_FAILED)
                    )
                })
        )
    }

    fun updateCreateAccountAction() {
        // LITE and LITE_IDENT clients get the config flag that toggles opening an account. Every
        // other client type gets the current region code for the create-account screen.
        when (userRepository.getClientType()) {
            ClientType.LITE, ClientType.LITE_IDENT -> {
                view?.setEbsOpenAccountEnabled(
                    configRepository.getCommonConfig().isEbsOpenAccountEnabled
                )
            }
            else -> view?.showCreateAccount(paymentsInteractor.getCurrentRegionCode())
        }
    }

    fun openDeepLink(deepLink: String) {
        // Hands the deep link to the view as one "qrCode" parameter under the AUTHIB reference
        // type.
        view?.openReference(
            ReferenceType.AUTHIB, ArrayList<Parameter>().apply {
                add(Parameter("qrCode", deepLink))
            }
        )
    }

    private fun updateContourInfo() {
        // A null or production tag gives an empty label, and any other tag is put after a fixed
        // prefix; for example "test" becomes the prefix followed by " test".
        val contourStrRaw = configRepository.getEndpointConfig().tag
        val contourStr =
            if (contourStrRaw == null || contourStrRaw == PRODUCTION_CONTOUR_TAG) "" else "Контур $contourStrRaw"
        // The flag passed to both rating calls comes from the location-permission setting.
        val isDebugMode = settingsRepository.isLocationGranted()
        view?.showRating(isDebugMode, 4)
        view?.showRatingDialog(isDebugMode, contourStr)
    }

    /**
     * Starts from every MenuItem and removes entries the config does not allow.
     */
    fun updateMenuItems() {
        val menuItems = MenuItem.values().toMutableList()
        with(configRepository.getFeatureConfig()) {
            // AGREEMENTS, STATEMENTS and SERVICES are removed only when their flag is explicitly
            // false, so a null config or a missing key keeps them.
            if (this?.moreScreen?.get(MoreScreenFeature.AGREEMENTS) == false) {
                menuItems.remove(MenuItem.AGREEMENTS)
            }
            if (this?.moreScreen?.get(MoreScreenFeature.STATEMENTS) == false) {
                menuItems.remove(MenuItem.STATEMENTS)
            }
            if (this?.moreScreen?.get(MoreScreenFeature.SERVICES) == false) {
                menuItems.remove(MenuItem.SERVICES)
            }
            // These items need an explicit true. With a null moreScreen map, CHILD and
            // SUBSCRIPTIONS are removed while the three items above stay.
            if (this?.moreScreen?.get(MoreScreenFeature.ADD_CHILD) != true) {
                menuItems.remove(MenuItem.CHILD)
            }
            if (this?.moreScreen?.get(MoreScreenFeature.SUBSCRIPTIONS) != true) {
                menuItems.remove(MenuItem.SUBSCRIPTIONS)
            }
            if (this?.tickets?.enabled != true) {
                menuItems.remove(MenuItem.TICKETS)
            }
            if (this?.selfEmployed?.moreSection != true) {
                menuItems.remove(MenuItem.SELF_EMPLOYED)
            }
            // Depends on client type only, so it runs even when the feature config is null; only
            // FULL clients keep TARIFF_PLAN.
            if (userRepository.getClientType() != ClientType.FULL) {
                menuItems.remove(MenuItem.TARIFF_PLAN)
            }
            if (this?.partnersOffers?.enabled != true) {
                menuItems.remove(MenuItem.OFFERS)
            }
        }
        view?.showMenu(menuItems)
    }

    private fun showUserName() {
        // A null login is shown as an empty name.
        view?.setName(name = userRepository.getUserLogin() ?: "")
    }

    private fun updateCrossSearch() {
        // Only an explicit true from the config makes search visible, so a missing config hides
        // it.
        val crossSearchEnabled = configRepository.getFeatureConfig()?.crossSearchConfig?.androidEnabled == true
        view?.setDeepSearchVisibility(crossSearchEnabled)
    }

    private fun subscribePushEvents() {
        // Clearing first keeps repeated onStart calls from stacking several push-settings
        // subscriptions. Errors are ignored, so the last visibility stays.
        disposables.clear()
        disposables.add(
            pushInteractor.observePushSettings()
                .subscribe({
                    view?.setNotifyVisible(it)
                }, {})
        )
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy. After dispose, this CompositeDisposable drops anything
        // added to it later.
        disposables.dispose()
        super.onDestroy()
    }

    fun loadStories() {
        // The interactor result is cast to an Observable of StoriesViewModel and delivered on the
        // main thread, and only its card list reaches the view.
        val disposable = (storiesInteractor.getStoriesViewModel() as Observable<StoriesViewModel>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showCards(it.cardList)
            }, {
                view?.showError()
            })
        addDisposable(disposable)
    }
}
