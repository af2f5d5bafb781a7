/*
 * Shows one loan payment in detail as a swipeable pager, with a carousel strip above it that
 * follows the pager. The payment list, the clicked payment and the account key come from the
 * fragment arguments and reach the view model as Koin parameters. The view model then drives the
 * screen through three LiveData streams: state rebuilds the carousel and the pager, events raise
 * error dialogs, and routing opens the pay, change-date, skip or reduce-payment screens. Pages
 * report user actions back through PaymentDetailPageListener, and the fragment forwards them to
 * the view model.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.databinding.FragmentPaymentDetailBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate.ChangePaymentDateNewFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment.ReducePaymentFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.SkipPaymentFragment
import ru.ralveno.applogger.R
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.data.models.payments.schedule.PaymentDetailCarouselItem
import ru.ralveno.ui.contract.loan.paymentschedule.detail.carousel.CenterLayoutManager
import ru.ralveno.ui.contract.loan.paymentschedule.detail.carousel.PaymentDetailCarouselAdapter
import ru.ralveno.ui.contract.loan.paymentschedule.detail.pages.PaymentDetailPageListener
import ru.ralveno.ui.contract.loan.paymentschedule.detail.pages.PaymentDetailViewPageAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class PaymentDetailFragment : BaseMvvmFragment<FragmentPaymentDetailBinding>(FragmentPaymentDetailBinding::inflate),
    PaymentDetailPageListener {

    /**
     * Injected lazily by Koin and used only to open the pay dialog.
     */
    val routing by inject<Routing>()
    /**
     * The parameter block runs when Koin first creates the view model, so the arguments must be
     * set before viewModel is first read.
     */
    override val viewModel by viewModel<PaymentDetailViewModel> {
        createParametersHolder()
    }
    /**
     * Lazy because requireContext needs an attached fragment. The same instance is installed in
     * setupRecyclerView and later used by showPaymentCarousel for its position scrolls.
     */
    private val centerLayoutManager by lazy { createCenterLayoutManager() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(
            view = binding.root,
            activity = requireActivity(),
            colorRes = 2131100718
        )
        // The observers are bound to viewLifecycleOwner, which delivers values only once the view
        // is started. That happens after this method returns, so the layout manager and the pager
        // listener below are in place before the first state arrives.
        observeViewState()
        observeEvents()
        observeRoutingState()
        setupRecyclerView()
        initViewPager()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.iconImage.setOnClickListener {
            // Closes the whole host activity rather than popping this fragment, and does nothing
            // if the fragment is detached.
            activity?.finish()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = centerLayoutManager
        // Half the screen width goes on each side, for example 540 px left and right on a 1080 px
        // screen, so there is room to scroll the first and last items toward the middle.
        val padding = getScreenWidth() / 2
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        // The carousel ignores touches; it only follows the view pager.
        binding.recyclerView.setOnTouchListener { _, _ -> true }
        binding.recyclerView.scrollToPosition(RecyclerView.NO_POSITION)
    }

    private fun getScreenWidth(): Int {
        // If the fragment has no activity, size stays at (0, 0) and the padding becomes 0.
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        return size.x
    }

    private fun initViewPager() {
        with(binding) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The carousel moves once per selected page, not with drag offsets. This includes
                // selections made by setCurrentItem in showPaymentPages.
                override fun onPageSelected(position: Int) {
                    recyclerView.smoothScrollToPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        }
    }

    private fun createCenterLayoutManager(): CenterLayoutManager {
        val context = requireContext()
        return CenterLayoutManager(context)
    }

    /**
     * Called from a pager page, and the view model answers through the routing stream with
     * OpenPayDialog.
     */
    override fun onDetailsRequested() {
        viewModel.openPayDialog()
    }

    /**
     * Starts loading the agreement for the chosen service. The outcome comes back as a routing
     * state or as an error event.
     */
    override fun onServiceSelected(type: ServiceType) {
        viewModel.loadServiceAgreement(type)
    }

    private fun observeViewState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            showPaymentCarousel(state.dataList, state.carouselPosition)
            showPaymentPages(state.paymentList, state.schedulePosition)
        }
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) { event ->
            handleEvents(event)
        }
    }

    /**
     * Every event shows a dialog: a request error, a string resource, a raw message, or a
     * date-based activation error.
     */
    private fun handleEvents(event: PaymentDetailEvents) = when (event) {
        is PaymentDetailEvents.ShowErrorDialog -> showRequestError(event.error)
        is PaymentDetailEvents.ShowErrorWithRes -> showErrorRes(event.errorTextId)
        is PaymentDetailEvents.ShowErrorMessage -> showErrorMessage(event.errorMessage)
        is PaymentDetailEvents.ShowAgreementServicesError -> showActivationDateError(event.error)
    }

    private fun observeRoutingState() {
        viewModel.routing.observe(viewLifecycleOwner) { state ->
            handleRoutingState(state)
        }
    }

    /**
     * Each routing state is unpacked into its fields and sent to the matching screen opener below.
     */
    private fun handleRoutingState(state: PaymentDetailRoutingState) = when (state) {
        is PaymentDetailRoutingState.OpenPayDialog -> openPayDialog(state.container)
        is PaymentDetailRoutingState.OpenChangeLoanDate -> openChangePaymentDateScreen(
            state.loanContainer,
            state.paymentDateScreen
        )

        is PaymentDetailRoutingState.OpenSkipPayment ->
            openSkipPaymentScreen(state.loanContainer, state.changesParamsModel, state.skipPaymentScreen)

        is PaymentDetailRoutingState.OpenReducePayment ->
            openReducePaymentScreen(state.container, state.reducePaymentParamsModel)
    }

    private fun openPayDialog(container: LoanContainer) = routing.openPayDialog(container)

    /**
     * Large screens start a separate activity. On other screens the intent is posted as a
     * MainActivity event with a back stack entry.
     */
    private fun openChangePaymentDateScreen(
        loanContainer: LoanContainer,
        paymentDateScreen: ChangePaymentDateScreen?,
    ) {
        // All intent builders need a live activity, so a detached fragment ignores the routing
        // state.
        val fragmentActivity = activity ?: return
        val changePaymentDateIntentBuilder = LeafHolderActivity.IntentBuilder(fragmentActivity)
            .hideActionBar(true)
            .softInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN or SOFT_INPUT_ADJUST_RESIZE)
            .animationType(LeafHolderActivity.AnimationType.MODAL)

        // Without a screen config, args stays null and the fragment is built with no arguments.
        val args = paymentDateScreen?.let {
            ChangePaymentDateNewFragment.createArguments(it, loanContainer)
        }

        val changePaymentDateIntent = changePaymentDateIntentBuilder
            .build(ChangePaymentDateNewFragment::class.java, args)

        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(activity, changePaymentDateIntent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(changePaymentDateIntent).withBackStack(true)
                .post()
        }
    }

    private fun openSkipPaymentScreen(
        loanContainer: LoanContainer,
        changesParamsModel: LoanAgreementServicesParams?,
        skipPaymentScreen: SkipPaymentScreen?,
    ) {
        val fragmentActivity = activity ?: return
        val skipPaymentIntentBuilder = LeafHolderActivity.IntentBuilder(fragmentActivity)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
        // Returns without navigating when either the screen config or the params model is null.
        val args = SkipPaymentFragment.createArguments(skipPaymentScreen ?: return, loanContainer, changesParamsModel ?: return)

        val changePaymentDateIntent = skipPaymentIntentBuilder
            .build(SkipPaymentFragment::class.java, args)

        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(activity, changePaymentDateIntent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(changePaymentDateIntent)
                .withBackStack(true).post()
        }
    }

    private fun openReducePaymentScreen(
        container: LoanContainer,
        reducePaymentParamsModel: LoanAgreementServicesParams?,
    ) {
        val fragmentActivity = activity ?: return
        val reducePaymentBuilder = LeafHolderActivity.IntentBuilder(fragmentActivity)
            .softInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN or SOFT_INPUT_ADJUST_RESIZE)
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .hideActionBar(true)
        // Unlike the skip screen, a null params model is passed through unchanged.
        val reducePaymentIntent = reducePaymentBuilder
            .build(
                ReducePaymentFragmentView::class.java,
                ReducePaymentFragmentView.createArguments(container, reducePaymentParamsModel)
            )

        if (ActivityUtils.isLargeScreen(requireContext())) {
            ActivityUtils.startActivitySafely(context, reducePaymentIntent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(reducePaymentIntent)
                .withBackStack(true)
                .post()
        }
    }

    /**
     * The keys must match those written by createArguments. A missing key yields null for that
     * parameter.
     */
    private fun createParametersHolder(): ParametersHolder {
        val paymentList = arguments?.getParcelableArrayList<PaymentScheduleItem>("LIST_PAYMENTS")
        val clickedPayment = arguments?.getParcelable<PaymentScheduleItem>("CLICKED_PAYMENT")
        val accountKey = arguments?.getParcelable<AccountKey>("ACCOUNT_KEY")
        return parametersOf(paymentList, clickedPayment, accountKey)
    }

    private fun showPaymentCarousel(
        dataList: List<PaymentDetailCarouselItem>,
        position: Int,
    ) {
        // A new adapter is created on every state emission, so the whole carousel is rebound each
        // time.
        val adapter = PaymentDetailCarouselAdapter(dataList)
        binding.recyclerView.adapter = adapter
        // The offset is minus half the item width when the item view is already laid out, and 0
        // otherwise. For example, a 200 px item gives -100.
        if (position != 0) {
            centerLayoutManager.scrollToPositionWithOffset(
                position,
                -(centerLayoutManager.findViewByPosition(position)?.width ?: 0) / 2
            )
        } else {
            // For position 0, the scroll is posted 100 ms later on the main looper. By then the
            // item may have been laid out, so its width can be found.
            Handler(Looper.getMainLooper()).postDelayed({
                centerLayoutManager.scrollToPositionWithOffset(
                    position,
                    -(centerLayoutManager.findViewByPosition(position)?.width ?: 0) / 2
                )
            }, 100)
        }
    }

    private fun showPaymentPages(
        paymentList: List<PaymentScheduleItem>?,
        position: Int,
    ) {
        // The pages are built with this fragment's child manager.
        binding.viewPager.adapter =
            PaymentDetailViewPageAdapter(childFragmentManager, paymentList.orEmpty(), this)
        // The jump is immediate, with no animation. If the item changes, the page listener also
        // scrolls the carousel.
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * An empty message falls back to a generic text dialog instead of a titled alert.
     */
    private fun showErrorMessage(errorStr: String) =
        if (errorStr.isNotEmpty()) {
            dialogManager.showAlertWithTitleRes(R.string.mdc__title_alert_error, errorStr)
        } else {
            dialogManager.showTextMessage(getString(2132017405))
        }

    private fun showActivationDateError(nextActivationDate: String) {
        if (nextActivationDate.isNotEmpty()) {
            // The date is inserted into a format string resource. An empty date takes the generic
            // fallback instead.
            val alertText = String.format(getString(2132020667), nextActivationDate)
            dialogManager.showAlertWithTitleRes(R.string.mdc__title_alert_error, alertText)
        } else {
            dialogManager.showTextMessage(getString(2132017405))
        }
    }

    private fun showRequestError(responseError: RequestError?) {
        // Only a RequestResponseError cause gives a titled message. A null error or any other
        // cause shows the generic text.
        if (responseError?.cause is RequestResponseError) {
            val cause = responseError.cause as RequestResponseError
            val requestTitleMessage = cause.toTitleMessage(requireContext())
            dialogManager.showTitleMessage(requestTitleMessage)
            return
        }
        dialogManager.showTextMessage(getString(2132017405))
    }

    private fun showErrorRes(error: Int) {
        // Resolves the resource and reuses the empty-check logic of showErrorMessage.
        showErrorMessage(getString(error))
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            // Static entry point that delegates to newFragment.
            return newFragment(bundle)
        }

        /**
         * Writes the three keys that createParametersHolder reads back. accountKey may be null.
         */
        fun createArguments(
            paymentList: ArrayList<PaymentScheduleItem>,
            clickedPayment: PaymentScheduleItem,
            accountKey: AccountKey?,
        ): Bundle {
            return Bundle().apply {
                putParcelableArrayList("LIST_PAYMENTS", paymentList)
                putParcelable("CLICKED_PAYMENT", clickedPayment)
                putParcelable("ACCOUNT_KEY", accountKey)
            }
        }

        fun newFragment(extras: Bundle?): Fragment = PaymentDetailFragment().apply {
            // A null bundle becomes an empty one. The fragment then has arguments, but every
            // lookup in createParametersHolder returns null.
            arguments = extras ?: Bundle()
        }
    }
}
