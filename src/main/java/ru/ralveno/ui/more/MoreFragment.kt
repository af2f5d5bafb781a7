/*
 * Runs the "more" menu screen: a list of menu items, a header bar with stories, a rating bar and
 * an exit row. Taps on the list, rating bar and header are forwarded to the presenter. The
 * presenter answers through the MoreView methods, and most of these hand off to the injected
 * Routing or NavController. The QR scanner is the exception: it returns through onActivityResult,
 * and its text is passed back to the presenter as a deep link. Subscriptions are cleared on pause,
 * and the adapter is detached when the view is destroyed.
 */
package ru.ralveno.ui.more

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.FragmentMoreBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.NeedScanBirthCertificateFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.NewFeaturesFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.camerascanner.ui.qrandreco.QRCodeScanAndRecognitionActivity
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse.Statuses
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.stories.CardItem
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.agreementsmenu.AgreementsMenuFragment
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.ui.widgets.HeaderBarView
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.app.BaseApp
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

/**
 * Implements MoreView for presenter callbacks, HeaderBarView.OnClickListener for the header taps
 * handled at the end of the class, and ColoredStatusBar through statusBarColor.
 */
class MoreFragment : BaseAuthorizedFragmentView<MoreView, MorePresenter, FragmentMoreBinding>(FragmentMoreBinding::inflate),
    MoreView, HeaderBarView.OnClickListener, ColoredStatusBar {

    /**
     * onActivityResult acts only on results carrying this code, so results from any other launched
     * activity are ignored.
     */
    private val REQUEST_CODE_QR = 120

    /**
     * The adapter belongs to the fragment instance, not to a view, so it survives view recreation.
     * A tap is dropped silently when no presenter is attached. Stable ids are switched on here,
     * before the adapter is attached to any RecyclerView.
     */
    private val adapter = MenuAdapter { menuItem -> presenter?.onMenuItemClick(menuItem) }.apply { setHasStableIds(true) }

    /**
     * Both dependencies are resolved through Koin on first access, not at construction.
     */
    private val routing: Routing by inject()
    private val navController: NavController by inject()

    /**
     * clear() in onPause cancels subscriptions but keeps the container usable, so subscriptions
     * added after resume still work.
     */
    override val disposables = CompositeDisposable()

    override fun statusBarColor() = R.color.blue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is non-null when the fragment is recreated, for example after
        // rotation, so the open-screen event is reported once per real visit.
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_MORE_SCREEN)
        }
    }


    override fun createPresenter() = MorePresenter()

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops it from keeping the destroyed
        // RecyclerView reachable.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter
            // Programmatic changes also fire this listener, for example the progress set in
            // showRating, so only user input reaches the presenter. toInt truncates, so a rating
            // of 3.5 is sent as 3.
            ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    presenter?.onRatingSelected(rating.toInt())
                }
            }

            headerBar.setOnHeaderItemsClickListener(this@MoreFragment)
            headerBar.setStoriesClickListener { location, data ->
                routing.stories(data, location = location)
            }

            // showExitDialog's Boolean result is not used by this listener.
            layoutExit.setDebouncedClickListener { showExitDialog() }
        }
    }

    /**
     * Returns false without showing anything when a cookie store exists and its cookie list is
     * non-null and empty. If the cookie store is null, the dialog is still shown. Returns true
     * once the dialog has been requested.
     */
    private fun showExitDialog(): Boolean {
        App.requireCookieManager().cookieStore?.let { cookieStore ->
            if (cookieStore.cookies != null && cookieStore.cookies.isEmpty()) {
                return false
            }
        }
        // The show event is logged before the dialog is requested, even if dialogManager turns out
        // to be null.
        appLogger.log(
            AppLogMessageBuilder("LoginByUserpass_ExitDialog", null)
                .setNamePrefixScreenId("show").setErrorCode(0).setError(false)
                .build()
        )
        dialogManager?.askYesNoResources(
            R.string.app_exit,
            R.string.app_exit_description,
            object : DialogFragmentManager.SimpleDialogListener() {
                // The order matters: the tap is logged while the user id is still available, then
                // the session is cleared, then the login screen is opened. Finally a home intent
                // is started, which sends the app to the background.
                override fun onPositive(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog", "OK", userRepository.getUserId()
                        )
                    )
                    super.onPositive(dialog)
                    ContextManager.getInstance().clearSession()
                    InitialActivity.openLoginScreen(requireContext(), true)
                    val startMain = Intent(Intent.ACTION_MAIN)
                    startMain.addCategory(Intent.CATEGORY_HOME)
                    startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(startMain)
                }

                // Cancel only logs the tap and dismisses the dialog, leaving the session intact.
                override fun onNegative(dialog: DialogInterface?) {
                    appLogger.log(
                        UserLogMessageBuilder.buildLogUserTapButton(
                            "LoginByUserpass_ExitDialog", "Cancel", userRepository.getUserId()
                        )
                    )
                    super.onNegative(dialog)
                }
            }
        )
        return true
    }

    override fun showCardsDetails() {
        routing.openCards()
    }

    override fun showRates() {
        routing.openCurrencyRates()
    }

    override fun showSecurity() {
        routing.openSecurity()
    }

    override fun showLimits() {
        routing.openLimits()
    }

    override fun showAboutApp() {
        routing.openAbout()
    }

    override fun setNotifyVisible(isShowNotify: Boolean) {
        binding.headerBar.setChatUnreadMessagesNotify(isShowNotify)
    }

    override fun setName(name: String?) {
        binding.headerBar.setHeaderTitle(name.orEmpty())
    }

    override fun showBirthCertificateScan() {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { activity ->
            val intent = LeafHolderActivity.IntentBuilder(activity)
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .hideActionBar(true)
                .build(
                    NeedScanBirthCertificateFragmentView::class.java,
                    NeedScanBirthCertificateFragmentView.createArguments("")
                )

            ActivityUtils.startActivitySafely(activity, intent)
        }
    }

    /**
     * The three extras configure the scanner's text, title and bottom buttons. Its answer arrives
     * in onActivityResult under REQUEST_CODE_QR.
     */
    override fun showQrScanner() {
        val intent = Intent(context, QRCodeScanAndRecognitionActivity::class.java)
        intent.putExtra("screen_custom_text", getString(R.string.report))
        intent.putExtra("screen_title", getString(R.string.qr_code))
        intent.putExtra("show_bottom_buttons", false)
        startActivityForResult(intent, REQUEST_CODE_QR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All three checks must pass: a cancelled scan, a foreign request code or a missing intent
        // does nothing. A missing RESULT extra is also ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QR && data != null) {
            data.getStringExtra("RESULT")?.let { presenter?.openDeepLink(it) }
        }
    }

    override fun showNewFeatures() {
        NewFeaturesFragment.start(requireContext())
    }

    companion object {
        fun createArguments(): Bundle {
            return Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): MoreFragment = MoreFragment().apply { arguments = bundle }
    }

    override fun hideProgress() {
    }

    override fun requestMenu() {
        presenter?.updateMenuItems()
    }

    override fun showOffices() {
        routing.openMap()
    }

    override fun showPayments() {
        routing.payments()
    }

    override fun openWebPage(url: String) {
        routing.webView(url, R.string.title_screen, false, "", false)
    }

    override fun showSelfEmployedStatus(response: SelfEmployedIsSelfEmployedResponse) {
        // ifEmpty turns an empty rejection text into null so the fallbacks below apply. For
        // example, "" gives the default waiting text for IN_PROGRESS and an empty content for
        // FAILED. A blank text such as " " is kept as is.
        val reason = response.rejectionDescription?.ifEmpty { null }
        when (response.status) {
            Statuses.NEW -> routing.selfEmployed(EmployedRouteScreen.Registration, true)
            Statuses.IN_PROGRESS -> routing.showEmployedResult(
                parentFragmentManager = parentFragmentManager,
                title = "Заявка принята",
                content = reason
                    ?: "Дождитесь подтверждения регистрации. Обработка заявки может составить до нескольких дней. Вам придет смс с подтверждением успешной регистрации.",
                hasReturnHomeButton = true
            )

            Statuses.COMPLETED -> routing.openSelfEmployedProfile()
            Statuses.FAILED -> routing.showEmployedResult(
                parentFragmentManager,
                "Создать учетную запись не удалось",
                reason ?: "",
                true
            )

            // Passes no content, so whatever default showEmployedResult has is used.
            Statuses.TECH_FAILED -> routing.showEmployedResult(
                parentFragmentManager = parentFragmentManager,
                title = "Сервис временно недоступен",
                hasReturnHomeButton = true
            )

            // NEED_TO_ACCEPT deliberately produces no navigation.
            Statuses.NEED_TO_ACCEPT -> Unit
        }
    }

    override fun setEbsOpenAccountEnabled(isEbsOpenAccountEnabled: Boolean) {
        // Despite the setter-style name, this navigates immediately, passing the flag to
        // routing.openAccount.
        routing.openAccount(isEbsOpenAccountEnabled)
    }

    override fun showSettings() {
        routing.openSettings()
    }

    override fun showRatingDialog(showRating: Boolean, endpointTag: String?) {
        // With endpointTag null, the string is the version info followed by a trailing space. With
        // showRating true, a rating prompt line is put above it, giving a two-line title.
        val version = "${BaseApp.getVersionInfo()} ${endpointTag.orEmpty()}"
        val title = if (showRating) {
            "Оцените приложение\n $version"
        } else {
            version
        }
        binding.titleText.text = title
    }

    override fun showError() {
        dialogManager?.showMessage(R.string.title_keep_on_navigation_func)
    }

    override fun openReference(type: ReferenceType, parameters: List<*>) {
        // Null entries are dropped before the list is handed to the NavController.
        navController.openReference(type, parameters.filterNotNull())
    }

    override fun showFeedback() {
        routing.openFeedback()
    }

    override fun openAppStore() {
        CommonUtils.openAppInStore()
    }

    override fun showMenu(menu: List<*>) {
        // The presenter passes an untyped list; any element that is not a MenuItem is silently
        // left out.
        adapter.setItems(menu.filterIsInstance<MenuItem>())
    }

    override fun showCards(cardList: List<*>) {
        // Same filtering as showMenu: only CardItem elements reach the header stories.
        binding.headerBar.setStories(cardList.filterIsInstance<CardItem>())
    }

    override fun setDeepSearchVisibility(isVisible: Boolean) {
        binding.headerBar.setDeepSearchVisibility(isVisible)
    }

    override fun showRating(show: Boolean, preselectedRating: Int) {
        with(binding) {
            ratingBar.setVisible(show)
            // Progress is set even when the bar is hidden. The resulting change callback has
            // fromUser false, so it is not reported back to the presenter.
            ratingBar.progress = preselectedRating
        }
    }

    override fun openUrl(url: String) {
        routing.openUrl(url)
    }

    override fun openService(serviceId: String) {
        routing.openServiceDetails(serviceId)
    }

    override fun showNotifications() {
        routing.openNotifications()
    }

    override fun showTransfers() {
        routing.openTransfers()
    }

    override fun requestStories() {
        presenter?.loadStories()
    }

    override fun openUrlForOperation(url: String, operation: Boolean) {
        // The flag picks the operation screen over a plain URL screen.
        if (operation) routing.openOperation(url)
        else routing.openUrl(url)
    }

    override fun showAvailableDocuments(availableDocumentsResponse: AvailableDocumentsResponse) {
        // A screen for one specific document opens only when exactly one document is available.
        // For example, a single "DEBT_INFO" entry opens the debt certificate. Zero, two or more
        // documents open the general documents list, and so does a single unknown code.
        // BALANCE_STATEMENT opens the account statement without passing the response.
        if (availableDocumentsResponse.availableDocuments.size == 1) {
            when (availableDocumentsResponse.availableDocuments.first().code) {
                "ACCOUNT_STATEMENT" -> routing.accountStatement(availableDocumentsResponse = availableDocumentsResponse)
                "DEBT_INFO" -> routing.debtInfoCertificate(availableDocumentsResponse = availableDocumentsResponse)
                "CLOSE_CONTRACT_INFO" -> routing.openCloseContractInfo(availableDocumentsResponse)
                "CONTRACTS_INFO" -> routing.openContractsInfo(availableDocumentsResponse)
                "NUMB_QUAL_OPERATIONS" -> routing.openQualifiedOperations(availableDocumentsResponse)
                "BALANCE_STATEMENT" -> routing.accountStatement()
                "GOVERNMENT_EMPLOYEE_CERTIFICATE" -> routing.openGovernmentEmployeeCertificate(availableDocumentsResponse)
                "SUPERRATE_STATEMENT" -> routing.superRateStatement(availableDocumentsResponse = availableDocumentsResponse)
                else -> routing.openDocuments()
            }
        } else {
            routing.openDocuments()
        }
    }

    override fun showReferral() {
        routing.openReferral()
    }

    override fun showChat() {
        routing.chat()
    }

    override fun showProfile() {
        routing.openProfile()
    }

    override fun showContacts() {
        routing.bankContacts(embed = false, isFromUnauthorizedZone = false)
    }

    override fun showTutorial() {
        routing.openTutorial(fromMenu = true)
    }

    override fun showTickets() {
        routing.openTicketsList()
    }

    override fun showSubscriptions() {
        routing.openSubscriptions()
    }

    override fun showPension() {
        routing.pension()
    }

    override fun showOffers() {
        routing.openPartnerOffers()
    }

    override fun showCreateAccount(regionCode: String) {
        // The region code from the presenter is handed to routing.openQr.
        routing.openQr(regionCode)
    }

    override fun showContracts() {
        // Opens the agreements menu in a LeafHolderActivity with no arguments, and only while
        // attached to an activity.
        activity?.let { activity ->
            ActivityUtils.startActivitySafely(
                activity,
                LeafHolderActivity.IntentBuilder(activity).build(AgreementsMenuFragment::class.java, null)
            )
        }
    }

    override fun onPrizeDrawClick() {
    }

    override fun onSearchClick() {
        routing.openSearch()
    }

    override fun onQrClick() {
        // The header QR tap goes through the presenter rather than opening a screen directly.
        presenter?.updateCreateAccountAction()
    }

    override fun onSelfEmployedClick() {
        // The self-employed tap only asks the presenter to load the status; this fragment does not
        // navigate here.
        presenter?.loadSelfEmployedStatus()
    }

    override fun onChatClick() {
        // The header chat tap reuses the same path as the presenter-driven showChat.
        showChat()
    }
}
