/*
 * Shows a screen for closing or reissuing a wallet and turns user actions into calls on a
 * listener. The arguments bundle carries an account key and a close model or a reissue model, and
 * createPresenter reads them to build the presenter. onViewCreated wires the click handlers and
 * then calls presenter.attachView, after which the presenter pushes a WalletState into
 * renderState, which shows or hides each section of the layout. The fragment stays subscribed to
 * EventBus while attached, so OTP results for two request ids reach the listener. Navigation
 * methods finish the host activity before they start the next screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCloseWalletBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.widget.menu.CarouselMenuView
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.products.wallet.CloseWalletModel
import ru.ralveno.data.models.products.wallet.ReissueWalletModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.ralveno.utils.view.ViewUtils

class CloseWalletFragmentView :
    BaseAuthorizedFragmentView<ICloseWalletView, ICloseWalletPresenter, FragmentCloseWalletBinding>(FragmentCloseWalletBinding::inflate),
    ICloseWalletView, ColoredStatusBar, FragmentBackPressed {

    /**
     * Set through setListener; while it is null, clicks, checkbox changes, carousel picks and OTP
     * results are dropped without effect.
     */
    private var listener: ICloseWalletView.Listener? = null
    /**
     * Resolved lazily through Koin and used only by handleFileUri.
     */
    private val requestFileUtil: IRequestFileUtil by inject()

    /**
     * Both models are filled from the arguments in createPresenter, and onResume prefers the close
     * model's message over the reissue model's.
     */
    private var closeModel: CloseWalletModel? = null
    private var reissueModel: ReissueWalletModel? = null

    companion object {
        /**
         * Private, so callers go through fromArguments or createFragment with a bundle from
         * closeArguments or reissueArguments.
         */
        private fun newInstance(bundle: Bundle) = CloseWalletFragmentView().apply { arguments = bundle }

        /**
         * Both builders write the account key under the same key, and each sets only its own
         * params key, so the other model reads back as null in createPresenter.
         */
        fun closeArguments(container: BaseContractContainer<*>, paramsModel: CloseWalletModel?) = Bundle().apply {
            putParcelable("KEY_CONTAINER_ID", container.accountKey)
            putParcelable("KEY_PARAMS_CLOSE", paramsModel)
        }

        fun reissueArguments(container: BaseContractContainer<*>, paramsModel: ReissueWalletModel?) = Bundle().apply {
            putParcelable("KEY_CONTAINER_ID", container.accountKey)
            putParcelable("KEY_PARAMS_REISSUE", paramsModel)
        }

        fun fromArguments(bundle: Bundle) = newInstance(bundle)

        /**
         * JvmStatic lets Java callers reach this as a static method.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = fromArguments(bundle)
    }

    override fun statusBarColor(): Int = R.color.bank_dark_blue

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The guard keeps a second attach from registering the same subscriber twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with the registration in onAttach, so StandaloneOtpResultEvent is handled only
        // while the fragment is attached.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // If neither model is present, or the chosen one has no message, textView5 keeps whatever
        // visibility the layout gives it.
        var entitledMessage: String? = null
        if(closeModel !=null){
            entitledMessage = closeModel!!.inaccessibilityMessage
        }else {
            if(reissueModel!= null){
                entitledMessage = reissueModel!!.inaccessibilityMessage
            }
        }
        entitledMessage?.also {
            binding.textView5.text = it
            binding.textView5.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        presenter?.attachView()
    }

    private fun setupClickListeners() {
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> notifyTermsChecked(isChecked) }
        binding.textView2.setOnClickListener { handleButtonClick(it) }
        binding.textView6.setOnClickListener { handleButtonClick(it) }
    }

    private fun setupCarousel() {
        binding.carouselMenuView.addItem(
            getString(R.string.ticket_info_second_card),
            ContextCompat.getDrawable(requireContext(), 2131233758),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus_wallet),
            0,
            ContextCompat.getColor(requireContext(), 2131100000)
        )

        binding.carouselMenuView.addItem(
            getString(R.string.ticket_info_p2p),
            ContextCompat.getDrawable(requireContext(), 2131233866),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right),
            0,
            ContextCompat.getColor(requireContext(), R.color.bank_dark_orange)
        )

        // The raw screen width in pixels sizes the carousel items.
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)

        // Each carousel item takes half of the screen width minus 48dp
        val carouselItemWidth = size.x / 2 - CommonUtils.dpToPx(48f, requireContext())

        // For example, a screen 1080 px wide at a density where 48dp is 144 px gives 540 - 144 =
        // 396 px per item.
        binding.carouselMenuView.getItems()?.forEach { it.setLayoutSize(carouselItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT) }

        binding.carouselMenuView.setDropSelectableAfterClick(true)
        binding.carouselMenuView.setOnMenuChangeListener(object : CarouselMenuView.OnMenuChangeListener {
            override fun onItemActivated(itemPosition: Int, title: String?) {
            }

            // Position 0 goes to the listener, and position 1 leaves this screen for payments.
            override fun onItemSelected(itemPosition: Int, title: String?) {
                when (itemPosition) {
                    0 -> listener?.onFirstMenuItemClick()
                    1 -> openPaymentsScreen()
                }
            }

            override fun onScrollChanged() {

            }
        })
    }

    private fun notifyTermsChecked(checked: Boolean) {
        listener?.onCheckboxChanged(checked)
    }

    private fun openPaymentsScreen() {
        // finish only schedules the activity's end, so the context is normally still there, and
        // the check returns early if the fragment has already detached.
        close()
        context ?: return

        ActivityUtils.startActivitySafely(
            requireContext(),
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .hideActionBar(true)
                .build(PaymentsFragment::class.java, null)
        )
    }

    fun handleButtonClick(view: View) {
        // A click is ignored whenever ViewUtils.debounce() returns true, so rapid repeated taps
        // trigger one action.
        if (!ViewUtils.debounce()) {
            when (view.id) {
                R.id.textView2 -> listener?.onConfirmClick()
                R.id.cancelButton -> onBackPressed()
                R.id.textView6 -> listener?.onActionClick()
            }
        }
    }

    override fun setListener(listener: ICloseWalletView.Listener?) {
        this.listener = listener
    }

    private fun showCloseCardMoney(money: MoneyModel?) {
        // A null amount hides textView4 and leaves its old text alone.
        if (money == null) {
            binding.textView4.isVisible = false
            return
        }

        binding.textView4.isVisible = true
        binding.textView4.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(money)
            .setPrimaryColor(requireContext().resources.getColor(2131099846))
            .setBoldInteger(true)
            .build()
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding.textView2.isEnabled = enabled
    }

    private fun setSaveButtonText(title: String) {
        binding.textView2.text = title
    }

    override fun provideContext(): Context? = context

    override fun fetchDialogManager(): DialogFragmentManager? = dialogManager

    /**
     * Finishes the host activity first, then opens the web operation with the contract id and
     * amount and empty extra lists.
     */
    override fun openP2pTransfer(contractId: String?, amount: Double) {
        close()
        OperationWebFragment.start(
            requireContext(),
            OperationWebFragment.buildArguments("p2p", "fromOther", null, contractId, amount, emptyList(), emptyList(), false)
        )
    }

    /**
     * Lets the presenter read the checkbox's current state directly instead of tracking
     * onCheckboxChanged calls.
     */
    override fun isTermsChecked(): Boolean {
        return binding.checkBox.isChecked
    }

    override fun createPresenter(): ICloseWalletPresenter {
        // requireArguments throws if the fragment was created without a bundle.
        val bundle = requireArguments()
        closeModel = bundle.getParcelable("KEY_PARAMS_CLOSE")
        reissueModel = bundle.getParcelable("KEY_PARAMS_REISSUE")
        val accountKey = bundle.getParcelable<AccountKey>("KEY_CONTAINER_ID")
        return CloseWalletPresenter(accountKey, closeModel, reissueModel)
    }

    override fun renderState(walletState: WalletState?) {
        // walletInfoText is a string resource id, and both a null state and an id of 0 hide
        // textView8.
        if ((walletState?.walletInfoText ?: 0) == 0)
            binding.textView8.isVisible = false
        else {
            binding.textView8.text = getString(walletState?.walletInfoText ?: 0)
            binding.textView8.isVisible = true
        }
        // termsText is applied only when a state is present, so a null state leaves the previous
        // terms text.
        walletState?.let { binding.textView6.setText(it.termsText) }

        binding.textView7.isVisible = walletState?.isHasAttentionText == true
        showCloseCardMoney(walletState?.closeCardMoneyModel)
        binding.linearLayout2.isVisible = walletState?.isHasTermsCheckbox == true
        // When the state asks for it, the carousel items are added and sized by setupCarousel
        // every time this branch runs.
        if (walletState?.isHasCarousel == true) {
            binding.linearLayout4.isVisible = true
            setupCarousel()
        } else
            binding.linearLayout4.isVisible = false
        // The two images are mutually exclusive, and a null state shows imageView2.
        binding.imageView.isVisible = walletState?.isCloseOrReissueSuccess == true
        binding.imageView2.isVisible = walletState?.isCloseOrReissueSuccess != true

        // The reissue commission is shown as a RUB amount built from its minor-unit value, with
        // linearLayout3 shown only when the commission exists.
        walletState?.getmReissueComm()?.also {
            binding.textView3.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(it.amount)
                .setCurrencyCode("RUB")
                .setPrimaryColor(requireContext().resources.getColor(2131099846))
                .setFractionColor(requireContext().resources.getColor(2131099846))
                .setSymbolColor(requireContext().resources.getColor(2131099846))
                .build()
            binding.linearLayout3.isVisible = true
        } ?: let {
            binding.linearLayout3.isVisible = false
        }

        // The reissue balance works the same way as the commission but is drawn in the orange
        // color and hides linearLayout when it is absent.
        if(walletState?.getmReissueBalance() != null){
            binding.linearLayout.isVisible = true
            binding.textView.text = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(walletState.getmReissueBalance()?.amount ?: 0L)
                .setCurrencyCode("RUB")
                .setPrimaryColor(requireContext().resources.getColor(R.color.bank_orange))
                .setFractionColor(requireContext().resources.getColor(R.color.bank_orange))
                .setSymbolColor(requireContext().resources.getColor(R.color.bank_orange))
                .build()
        } else {
            binding.linearLayout.isVisible = false
        }

        // A title id of 0 leaves the toolbar title unchanged.
        if (walletState?.title != 0)
            setToolbarTitle(getString(walletState?.title ?: 0))
        // Non-empty custom confirm text overrides the saveButtonText resource.
        val buttonText = if (!walletState?.getmCustomConfirmText().isNullOrEmpty())
            walletState?.getmCustomConfirmText().toString()
        else
            getString(walletState?.saveButtonText ?: 0)

        setSaveButtonText(buttonText)
        // The button is enabled only when the state says so, so a null state disables it.
        setSaveButtonEnabled(walletState?.IsSaveButtonEnabled() == true)
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun close() {
        requireActivity().finish()
    }

    /**
     * Opens BrowserActivity with a toolbar, a close button and the given name as its title.
     */
    override fun openBrowser(url: String?, name: String?) {
        BrowserActivity.Builder(requireContext())
            .link(url.toString())
            .enableToolbar(true)
            .title(name.toString())
            .needCloseButton(true)
            .start()
    }

    override fun showError(error: RequestError?) {
        // Only an HTTP 400 shows the message built from the exception, and every other error,
        // including a null one, shows the common error text.
        if (error?.cause is HttpException) {
            val exception = error.cause as HttpException
            if (exception.statusCode == 400) {
                dialogManager?.showTextMessage(exception.buildMessage(requireContext(), exception))
                return;
            }
        }
        dialogManager?.showTextMessage(getString(R.string.error_common))
    }

    override fun onHomePressed() = true

    /**
     * Finishes the host activity, then opens OperationWebFragment with a LEAF animation and
     * service arguments carrying the contract id.
     */
    override fun openServiceWeb(contractId: String?) {
        close()
        context ?: return

        ActivityUtils.startActivitySafely(
            requireContext(),
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments("serviceId", "1068", contractId, null))
        )
    }

    override fun handleFileUri(uri: Uri) {
        // The ActivityNotFoundException catch must come before the general one, or the "no app"
        // toast would never show; any other failure shows the rights message.
        try {
            requestFileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, requireContext().getString(R.string.no_app_for_viewing), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, requireContext().getString(R.string.insufficient_rights), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs the tap before finishing so the log call runs while the presenter is still reachable,
     * then reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter?.logButtonTap("btnBack")
        close()
        return true
    }

    fun setToolbarTitle(title: String?) {
        binding.toolbar.setTitle(title)
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the listener can
     * touch views.
     */
    fun onEventMainThread(event: StandaloneOtpResultEvent) {
        if (event.requestId == 2048 ||
            event.requestId == 2049
        ) {
            when (event.resultState) {
                StandaloneOtpResultEvent.ResultState.FORBIDDEN -> {}
                // Only SUCCESS reaches the listener, and the other three results are consumed
                // silently.
                StandaloneOtpResultEvent.ResultState.SUCCESS -> listener?.onOtpResult(true, event.requestId)
                StandaloneOtpResultEvent.ResultState.BAD_REQUEST -> {}
                StandaloneOtpResultEvent.ResultState.CANCELED -> {}
            }

            // Removing the sticky event keeps it from being delivered again to later subscribers,
            // and events with other request ids stay sticky.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }
}
