/*
 * Shows one contract's detail screen: a card pager of the client's products on top, a three-tab
 * content pager under it and a row of quick-action buttons at the bottom. States from the
 * fragment's view model go through handleViewState, which fills the card pager, opens routes and
 * shows errors or dialogs. Selecting a card writes its index into an activity-scoped shared view
 * model, and that position returns through observeData into setupProductPager, which rebuilds the
 * tabs and quick actions for the chosen contract. Quick-action taps, and actions passed on from
 * the info page, go through onQuickActionClicked to the router or the view model. Results of
 * screens started for a result come back through onActivityResult.
 */
package ru.ralveno.ui.detailed

import ru.ralveno.utils.extensions.setVisible
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.isArrested
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.products.Product
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentDetailedBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.detailed.adapter.ContractDetailedFragmentAdapter
import ru.ralveno.ui.detailed.cards.CardsAdapter
import ru.ralveno.ui.detailed.dialog.LoanBlockActionsDialog
import ru.ralveno.ui.detailed.info.ContractInfoFragment
import ru.ralveno.ui.detailed.info.ContractInfoSharedViewModel
import ru.ralveno.ui.detailed.model.ActionCloseDeposit
import ru.ralveno.ui.detailed.model.ActionType
import ru.ralveno.ui.detailed.model.ActionEarlyRepayment
import ru.ralveno.ui.detailed.model.ActionOpenPaymentsBrowser
import ru.ralveno.ui.detailed.model.ActionP2pFrom
import ru.ralveno.ui.detailed.model.ActionP2pTo
import ru.ralveno.ui.detailed.model.ActionPass
import ru.ralveno.ui.detailed.model.ActionPayAndTransfer
import ru.ralveno.ui.detailed.model.ActionPayGraph
import ru.ralveno.ui.detailed.model.ActionProps
import ru.ralveno.ui.detailed.model.ActionQrPay
import ru.ralveno.ui.detailed.model.ActionReplenish
import ru.ralveno.ui.detailed.model.ActionReplenishAlfaCapitalContract
import ru.ralveno.ui.detailed.model.ActionTerminateAlfaCapitalContract
import ru.ralveno.ui.detailed.model.ActionTokenizeCard
import ru.ralveno.ui.detailed.model.ActionTopUp
import ru.ralveno.ui.detailed.model.ActionTopUpLimitCreditLine
import ru.ralveno.ui.detailed.model.ActionUnblockCard
import ru.ralveno.ui.detailed.model.QuickActionButton
import ru.ralveno.ui.detailed.model.holders.ContractDetailedItem
import ru.ralveno.ui.detailed.views.QuickActionView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.transformers.ScaleInTransformer
import ru.ralveno.ui.widgets.notifications.AutoDismissNotificationDialog
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.showDialogFragment

class ContractDetailedFragment : BaseMvvmFragment<FragmentDetailedBinding>(FragmentDetailedBinding::inflate), ColoredStatusBar {
  /**
   * Created lazily on first access with accountKey as its parameter, so the arguments bundle must
   * already hold the key at that point.
   */
  override val viewModel: ContractDetailedViewModel by viewModel { parametersOf(accountKey) }

  private val mobilePaymentsRepository: MobilePaymentsRepository by inject()

  /**
   * Belongs to the fragment rather than the view, so it outlives a view recreation; onDestroyView
   * detaches it from the pager.
   */
  private val cardsAdapter = CardsAdapter()

  /** Whether the card pager has been put on the product the screen was opened for (its products may arrive late). */
  private var openedProductShown = false

  /**
   * Reads the value stored by createArguments. A value of another type throws ClassCastException,
   * and a missing value also fails at the cast on the next line, so a fragment built by
   * newFragment(null) cannot read it.
   */
  private val accountKey: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
    val result = thisRef.arguments?.get(ACCOUNT_KEY)
    if (result != null && result !is AccountKey) {
      throw ClassCastException("Property $ACCOUNT_KEY has different class type")
    }
    result as AccountKey
  }

  /**
   * configureTab indexes this array and tabIds by page position, so the content adapter must not
   * have more pages than these three entries.
   */
  private val tabTitles = arrayOf("Инфо", "Действия", "История")
  private val tabIds = arrayOf(R.id.tab_info, R.id.tab_actions, R.id.tab_history)

  private val router: Routing by inject()

  /**
   * The card index last applied by setupProductPager; -1 means none yet, so the first call never
   * counts as a repeat of the same product.
   */
  private var currentPosition: Int = -1

  /**
   * Activity-scoped, so the same instance is shared with the pages inside the content pager; its
   * position, loading and container streams drive this screen.
   */
  private val infoViewModel: ContractInfoSharedViewModel by activityViewModel()

  //region private functions
  private fun onDialogDismissed(dialog: DialogInterface) = viewModel.resetAfterClose().also { activity?.onBackPressed() }

  private fun openContractInfo() = ContractInfoFragment.showTerminateDialog(requireContext(), childFragmentManager)

  /**
   * When the repository gives no stream, or the fragment has no activity, the generic error is
   * shown; errors raised inside the stream are dropped by ignoreError.
   */
  private fun tokenizeToGooglePay(token: String, card: CardDbo2Model) = activity?.let { activity ->
    mobilePaymentsRepository.addCardToPay(activity, token, card.displayName, card.number, card.paymentSystem)
      ?.subscribe({ onGooglePayResult(it) }, { ignoreError(it) })
      ?: showError()
  }

  /**
   * A null message hides the subtitle; any other message is shown in it.
   */
  private fun setStatusText(message: String?) = binding.subtitleText.apply { text = message }.setVisible(message != null)

  private fun setProductTitles(product: Product) {
    binding.footerText.text = product.displayName
    binding.titleText.text = product.mainTitle
  }

  /**
   * Returns Any? so that every branch can be a bare expression; states that match no branch are
   * ignored.
   */
  private fun handleViewState(viewState: Any?): Any? = when (viewState) {
    is Error -> showError(viewState.message)
    is TokenizeSuccess -> showTokenizeSuccess()
    is TokenizeContinueGoogle -> tokenizeToGooglePay(viewState.token, viewState.card)
    is TokenizeContinueMir -> startActivityForResult(viewState.paymentIntent, RESULT_SBERPAY)
    is ContractShowCloseDeposit -> viewState.model?.let { router.closeDeposit(viewState.container, it) }
    is EarlyRepaymentSuccess -> viewState.screenModel?.let { router.loanRepaymentScreen(viewState.container, viewState.params, it) }
    is ShowProducts ->
      viewState.list?.filterIsInstance<Product>()?.let { list ->
        binding.run {
          cardsAdapter.items = list
          // Picks the last product whose contract key equals the opened one; with no match the
          // items are set but the pager stays put and openedProductShown stays false.
          val target = list.lastOrNull { product -> (product.container as? BaseContractContainer<*>)?.accountKey == accountKey }
          target?.let {
            openedProductShown = true
            val position = list.indexOf(it)
            // Jumps without animation; when the index changes, ViewPager2 fires onPageSelected,
            // which reaches setupProductPager through the shared position.
            pager.setCurrentItem(position, false)
            indicator.setCount(list.size)
            indicator.updatePosition(position)
          }
        }
      }
    is UpdateProducts -> {
      // No cached products when the screen opened: the first loaded list puts the pager on the opened product
      if (!openedProductShown) handleViewState(ShowProducts(viewState.list))
      // An empty list stops here, though the ShowProducts call above has already handed it to the
      // adapter when openedProductShown was false.
      viewState.list.filterIsInstance<Product>().takeIf { it.isNotEmpty() }?.let { list ->
        binding.run {
          cardsAdapter.items = list
          // If the new list is shorter and the old index is past its end, move to its last item. For
          // example, 3 items at index 2 become 2 items at index 1.
          var current = pager.currentItem
          if (current >= cardsAdapter.itemCount) current = cardsAdapter.itemCount - 1
          indicator.setCount(list.size)
          indicator.updatePosition(current)
          // Only the indicator and titles follow the clamped index; pager.currentItem itself is
          // not written back.
          cardsAdapter.items.getOrNull(current)?.let { setProductTitles(it) }
          // Runs on a later main-thread message, after the items update has been handled, not inside
          // this state update.
          Handler(Looper.getMainLooper()).postDelayed({ refreshProducts(this) }, 5L)
        }
      }
    }
    is ShowQuickActionButtons -> fillQuickActions(viewState.items)
    is ShowTutorial -> activity?.runOnUiThread { popBackDelayed() }
    is ShowInaccessibility -> router.genericError(
      childFragmentManager,
      message = viewState.message,
      onRetryAction = viewState.onRetryAction
    )
    is TopUpLimitCreditLine -> router.openTransferDetail(viewState.contractId.orEmpty(), viewState.toCode.orEmpty(), viewState.partner.orEmpty())
    is MenuLoanActionData -> LoanBlockActionsDialog.newInstance(
      viewState.accountKey,
      (viewState.menu.first as BaseContractContainer<*>).displayName,
      viewState.menu as Pair<BaseContractContainer<*>, List<ContractDetailedItem>>
    ).showDialogFragment(childFragmentManager)
    is ErrorWithMetrics -> {
      logMetricaEvent(viewState.yandexMetricaEvents)
      showError(viewState.error)
    }
    is SuccessLiteLockScreen -> router.showLockForLiteClient(viewState.isEbsOpenAccountEnabled)
    is SuccessQr -> router.openQrScan()
    else -> Unit
  }

  /**
   * Re-applies the page transformer so the scale and alpha of visible cards match the new items.
   */
  private fun refreshProducts(binding: FragmentDetailedBinding) = binding.pager.requestTransform()

  /**
   * Posted 200 ms later on the main thread, so the tutorial opens after the current state has been
   * handled.
   */
  private fun popBackDelayed() = Handler(Looper.getMainLooper()).postDelayed({ popBackIfAttached() }, 200L)

  /**
   * Opens the tutorial only while the fragment still has an activity; after detaching, the posted
   * call does nothing.
   */
  private fun popBackIfAttached() {
    if (activity != null) {
      router.openTutorial()
    }
  }

  /**
   * Shared by both card-adding paths; closing its dialog calls onDialogDismissed and so leaves the
   * screen.
   */
  private fun showTokenizeSuccess() {
    logMetricaEvent(YandexMetricaEvents.CARD_SUCCESS_TOKENIZE_TO_MIR_PAY)
    dialogManager.showAlertTitle(
      "Уведомление",
      "Карта успешно добавлена"
    ) { onDialogDismissed(it) }
  }

  private fun onGooglePayResult(result: Boolean) {
    if (result) showTokenizeSuccess()
    else showError("Добавление карты в Google Pay не завершено. Попробуйте еще раз.")
  }

  /**
   * Errors from the add-card stream end here with no message to the user.
   */
  private fun ignoreError(exception: Throwable) {}

  private fun logMetricaEvent(event: YandexMetricaEvents) = YandexMetrica.reportMetricEvent(event)

  /**
   * Only the two loan types get the button; other types make it INVISIBLE, which keeps its space
   * in the layout.
   */
  private fun setupLoanButton(accountKey: AccountKey) {
    when (accountKey.type) {
      "LOAN", "MFO_LOAN" -> {
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.setOnClickListener {
          onLoanButtonClicked(accountKey)
        }
      }
      else -> binding.imageView.visibility = View.INVISIBLE
    }
  }

  /**
   * Asks the view model to load the contract; no result is handled in this method.
   */
  private fun onLoanButtonClicked(accountKey: AccountKey) {
    viewModel.loadContract(
      accountKey.contractId,
      accountKey.type
    )
  }

  /**
   * Clears the row before adding views, so repeated calls replace the buttons instead of
   * appending. Buttons are sorted by position, and the one at position 2 gets the third argument
   * set to true; with no context nothing is added.
   */
  private fun fillQuickActions(items: List<QuickActionButton>) {
    binding.bottomLayout.removeAllViews()
    items.sortedBy { it.position }.forEach {
      context?.let { ctx ->
        QuickActionView(ctx).also { view ->
          view.setItem(it.icon, it.text, it.position == 2) { onQuickActionClicked(it) }
        }.also { action ->
          binding.bottomLayout.addView(action)
        }
      }
    }
    // Measures the row with no size limits so its size is known right after the buttons are added.
    binding.bottomLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  }

  /** The info page's close-early and close-deposit actions take the way of the detail's own quick actions. */
  internal fun onInfoAction(actionType: ActionType) = onQuickActionClicked(QuickActionButton(0, "", actionType, 0))

  /**
   * Only the button's actionType is read, which is why onInfoAction can pass placeholder icon,
   * text and position.
   */
  private fun onQuickActionClicked(button: QuickActionButton) = button.actionType.run {
    when (this) {
      is ActionQrPay -> viewModel.showClientScreen()
      is ActionPass -> router.cultureCardPass(accountKey.contractId, PassScenario.PRODUCTS)
      is ActionOpenPaymentsBrowser -> router.openBrowser(url)
      is ActionTokenizeCard -> viewModel.tokenizeCard(cardType, card)
      is ActionUnblockCard -> activity?.let { router.unblockCard(container) }
      is ActionProps -> activity?.let { router.accountRequisites(accountKey) }
      is ActionPayAndTransfer -> activity?.let {
        // Both ways end in the payments screen: an arrested account first gets a notice shown for
        // 3,000 ms, whose dismissal then opens payments.
        if (container.arrest.isArrested()) {
          AutoDismissNotificationDialog(it).apply {
            setMessageRes(R.string.account_transfer_deposite_hint)
            setIconRes(R.drawable.ic_arrest)
            setOnDismissListener { dialog ->
              onDepositDialogDismissed(
                dialog
              )
            }
          }.showFor(3_000L)
        } else router.payments(true)
      }
      is ActionReplenish -> router.depositReplenish(container)
      is ActionP2pFrom -> router.depositWithdraw(container)
      is ActionP2pTo -> router.depositReplenish(container)
      is ActionEarlyRepayment -> {
        logMetricaEvent(YandexMetricaEvents.LOAN_CLOSE_BUTTON)
        // Throws ClassCastException if the action carries a container that is not a LoanContainer.
        viewModel.closeLoanEarly(container as LoanContainer)
      }
      is ActionPayGraph -> {
        logPaymentScheduleOpened(container)
        logMetricaEvent(YandexMetricaEvents.PAYMENT_SCHEDULE_BUTTON)
        router.openRepaymentSchedule(container.accountKey)
      }
      is ActionCloseDeposit -> (container as DepositContainer).let {
        // A blocked deposit opens the antifraud screen for RESULT_CONTRACT_CLOSE, and that result
        // is handled in onActivityResult; with no state model nothing happens. Otherwise the view
        // model loads the details, which can come back as ContractShowCloseDeposit.
        if (it.isAntiFraudBlocked) {
          it.additionalStateInfoModel?.let { model ->
            router.antifraudStateForResult(this@ContractDetailedFragment, it.displayName, model, RESULT_CONTRACT_CLOSE)
          }
        } else {
          viewModel.loadContractDetails(it)
        }
      }
      is ActionTopUp -> agreeId?.let { router.notificationResponse(it, "limit", ResponseType.FAST_ACTION_TOP_UP) }
      is ActionReplenishAlfaCapitalContract -> router.openServicePayment(viewModel.getAlfaCapitalServiceId().orEmpty(), (container as? AlfaCapitalInvestContainer)?.contractId.orEmpty(), 0.0)
      is ActionTerminateAlfaCapitalContract -> openContractInfo()
      is ActionTopUpLimitCreditLine -> viewModel.loadAccountForCredit(accountKey)
    }
  }

  /**
   * The dialog is not read; every dismissal opens payments.
   */
  private fun onDepositDialogDismissed(dialog: DialogInterface) = router.payments(true)
  //endregion

  private fun observeData() {
    // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
    // added again in the next onViewCreated.
    viewModel.viewData.observe(viewLifecycleOwner) { handleViewState(it) }
    viewModel.inaccessibilityMessageData.observe(viewLifecycleOwner) { setStatusText(it) }
    // Closes the loop begun by the card pager's onPageSelected: setPosition here comes back as a
    // rebuild of the tabs for that product.
    infoViewModel.position.observe(viewLifecycleOwner) { setupProductPager(it) }
    infoViewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
    // Quick actions are also rebuilt whenever the shared container changes, apart from position
    // changes.
    infoViewModel.container.observe(viewLifecycleOwner) { viewModel.showQuickActions(it) }
  }

  //region private functions
  private fun logPaymentScheduleOpened(container: BaseContractContainer<*>) {
    // Sends the contract id under the "AgreeNum" key with product, payment-schedule and RTM event
    // keys.
    val properties = mapOf("AgreeNum" to container.contractDbo2Model.id)
    appLogger.log(
      NewLoggerModel(
        EventType.PRODUCT.key,
        EventSubType.CASH_PAYMENT_SCHEDULE.key,
        EventCategory.RTM.key,
        properties
      )
    )
  }

  /**
   * A null message falls back to the card_operation_loading_error string.
   */
  private fun showError(error: String? = null) {
    router.genericError(
      message = error ?: getString(R.string.card_operation_loading_error),
      btnOkText = getString(R.string.error_dialog_button)
    )
  }

  /**
   * An index with no product, or a product without a contract container, only moves the indicator
   * and currentPosition.
   */
  private fun setupProductPager(position: Int) = binding.run {
    // Read before the adapter is replaced, so configureTab can restore the tab that was open.
    val currentItem = contentPager.currentItem
    (cardsAdapter.items.getOrNull(position)?.container as? BaseContractContainer<*>)?.let { container ->
      if (container.state == ContractState.PENDING && !container.hasCardProperty("cultureCard")) {
        // A pending contract without the "cultureCard" property hides and clears the action row;
        // showQuickActions is still called below.
        bottomLayout.visibility = View.GONE
        bottomLayout.removeAllViews()
      } else
        bottomLayout.visibility = View.VISIBLE
      // A new adapter for every product; its callback lets a page switch the card pager to another
      // contract.
      contentPager.adapter = ContractDetailedFragmentAdapter(container, childFragmentManager, lifecycle, { selectProductPage(it) })
      contentPager.isSaveEnabled = false
      // attach() configures the tabs at once, while currentPosition still holds the previous
      // product. That is why currentPosition is assigned only after this line.
      TabLayoutMediator(tabs, contentPager) { tab, pos -> configureTab(position, this, currentItem, tab, pos) }.attach()
      cardsAdapter.items.getOrNull(position)?.let { setProductTitles(it) }
      viewModel.showQuickActions(container)
      setupLoanButton(container.accountKey)
    }
    indicator.updatePosition(position)
    currentPosition = position
  }

  /**
   * Setting the pager's item fires onPageSelected when the index changes, which runs
   * setupProductPager for that contract.
   */
  private fun selectProductPage(container: BaseContractContainer<*>) {
    val list = cardsAdapter.items
    val target =
      list.lastOrNull { product -> (product.container as? BaseContractContainer<*>)?.accountKey == container.accountKey }
    target?.let {
      binding.pager.currentItem = list.indexOf(it)
    }
  }

  /**
   * For the same product as before, the tab open before the rebuild is kept; for another product,
   * the content pager is moved by each tab's own position.
   */
  private fun configureTab(position: Int, binding: FragmentDetailedBinding, currentItem: Int, tab: TabLayout.Tab, pos: Int) {
    tab.view.id = tabIds[pos]
    tab.text = tabTitles[pos]
    if (currentPosition == position) binding.contentPager.setCurrentItem(currentItem, false)
    else binding.contentPager.setCurrentItem(tab.position, false)
  }

  /**
   * While loading, the tabs become INVISIBLE, keeping their space, and swiping between pages is
   * turned off.
   */
  private fun setLoading(isLoading: Boolean) {
    binding.divider.visibility = if (isLoading) View.VISIBLE else View.GONE
    binding.tabs.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    binding.tabs.isEnabled = !isLoading
    binding.contentPager.isUserInputEnabled = !isLoading
  }

  private fun onAppBarOffsetChanged(binding: FragmentDetailedBinding, appBar: AppBarLayout, verticalOffset: Int) {
    // verticalOffset runs from 0 down to -totalScrollRange, so progress goes from 0 to 1, and the
    // 0.1 floor avoids dividing by zero when nothing can scroll. With a range of 300 and an offset
    // of -150: progress 0.5, the info block moves down 150 and both blocks get alpha 0.5.
    val progress = abs(verticalOffset) / max(appBar.totalScrollRange.toFloat(), 0.1f)
    binding.infoLayout.translationY = -verticalOffset.toFloat()
    binding.infoLayout.alpha = 1 - progress
    binding.actionsLayout.alpha = progress
  }

  private fun transformPage(preview: Float, page: View, position: Float) {
    // Shifts a page by three times preview per page of distance. With preview 240, a neighbour at
    // position 1 moves 720 px toward the centre.
    val transition = (preview * 2 + preview) * position
    // Only the centred page has full alpha; every other page is halved. Position 1 gives 0.85 / 2
    // = 0.425, and position 0.5 gives 0.925 / 2 = 0.4625.
    val alpha = 0.85f + (1 - abs(position)) * 0.15f
    page.translationX = -transition
    when {
      position == 0f -> page.alpha = 1f
      else -> page.alpha = alpha / 2
    }
  }
  //endregion

  //region fragment livecycle
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
      // A cancelled result or missing data is ignored; otherwise a parsed token that is null or
      // empty counts as not finished.
      requestCode == RESULT_SBERPAY && resultCode == Activity.RESULT_OK && data != null -> {
        val tokenize = mobilePaymentsRepository.parsePayResult(data)
        if (tokenize.isNullOrEmpty()) {
          showError("Добавление карты в MIR Pay не завершено.")
        } else {
          showTokenizeSuccess()
        }
      }
      // Confirmation from the antifraud screen started in onQuickActionClicked closes the contract
      // through the view model.
      requestCode == RESULT_CONTRACT_CLOSE && resultCode == Activity.RESULT_OK -> viewModel.closeAccountContract()
    }
  }

  /**
   * The adapters are detached before super.onDestroyView(), while this fragment still holds the
   * view.
   */
  override fun onDestroyView() {
    binding.pager.adapter = null
    binding.contentPager.adapter = null
    super.onDestroyView()
  }

  /**
   * Runs on every resume, including the return from screens opened here.
   */
  override fun onResume() {
    super.onResume()
    viewModel.checkPendingUpdates()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset -> onAppBarOffsetChanged(binding, appBar, verticalOffset) })
      // A quarter of the screen width left after the pager padding; transformPage uses it as the
      // unit of shift.
      val delta = (requireContext().resources.displayMetrics.widthPixels.toFloat() - resources.getDimensionPixelOffset(R.dimen.cards_pager_padding)) / 4

      pager.run {
        adapter = cardsAdapter
        clipToPadding = false
        clipChildren = false
        // Keeps three pages on each side bound, so side cards drawn outside the padding (clipping
        // is off) still receive the transformers.
        offscreenPageLimit = 3
        CompositePageTransformer().apply {
          addTransformer { page, position -> transformPage(delta, page, position) }
          // Applied after the shift and alpha transformer, in the order they were added.
          addTransformer(ScaleInTransformer())
        }.also { setPageTransformer(it) }
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            infoViewModel.setPosition(position)
          }
        })
      }

      // Observers are attached first, then the view model starts loading products and the tutorial
      // check.
      observeData()
      viewModel.showProductsAndTutorial()
    }
  }
  //endregion

  override fun statusBarColor(): Int = R.color.detailed_status_bar

  companion object {
    /**
     * Request codes, compared with the one given to onActivityResult.
     */
    private const val RESULT_SBERPAY = 23356
    private const val RESULT_CONTRACT_CLOSE = 3218

    private const val ACCOUNT_KEY = "account_key"

    /**
     * Stores the key as a Parcelable under the same name that the accountKey delegate reads.
     */
    fun createArguments(accountKey: AccountKey) = Bundle().apply {
      putParcelable(ACCOUNT_KEY, accountKey)
    }

    /**
     * A null bundle becomes an empty one, so the arguments are never null, but the account key is
     * still missing.
     */
    fun newFragment(extra: Bundle?): Fragment = ContractDetailedFragment().apply {
      arguments = extra ?: Bundle()
    }

    /**
     * Static for Java callers; it only forwards to newFragment.
     */
    @JvmStatic
    fun createFragment(extra: Bundle?): Fragment = newFragment(extra)
  }
}
