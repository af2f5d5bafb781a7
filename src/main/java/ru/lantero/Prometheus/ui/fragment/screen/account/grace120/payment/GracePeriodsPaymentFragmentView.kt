/*
 * Shows a grace-period payment screen for a contract container and a list of grace-period items,
 * both passed in the fragment arguments. createArguments builds the Bundle, newInstance attaches
 * it, and createPresenter reads it back under the same keys to build the presenter. onViewCreated
 * wires the click handlers and then asks the presenter to render. The overridden view methods fill
 * or hide the layout sections, and the navigation methods open top-up or reference screens. Taps
 * are reported to the listener set through setListener, and the payment buttons also open a dialog
 * where the user picks a payment method.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

import ru.ralveno.data.models.containers.contracts.GracePeriodInfoItem
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentGracePeriodsPaymentBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.grace120.paymentMethod.GracePeriodsPaymentMethodsDialogFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.grace120.reference.GracePeriodsReferenceFragmentView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.FontUtils

class GracePeriodsPaymentFragmentView :
    BaseAuthorizedFragmentView<IGracePeriodsPaymentView, IGracePeriodsPaymentPresenter, FragmentGracePeriodsPaymentBinding>(
    FragmentGracePeriodsPaymentBinding::inflate
), IGracePeriodsPaymentView, FragmentBackPressed {

    companion object {
        /**
         * Keys shared by createArguments and createPresenter. Renaming one side leaves the
         * presenter with null data.
         */
        const val EXTRA_CONTAINER = "EXTRA_CONTAINER"
        const val EXTRA_PERIODS = "EXTRA_PERIODS"

        @JvmStatic
        fun createFragment(bundle: Bundle?) = newInstance(bundle)

        /**
         * A null period list is stored as an empty ArrayList, so EXTRA_PERIODS is always present
         * in the Bundle.
         */
        fun createArguments(container: ContractCardContainer?, grace120info: List<Parcelable?>?) = Bundle().apply {
            putParcelable(EXTRA_CONTAINER, container)
            putParcelableArrayList(EXTRA_PERIODS, ArrayList(grace120info ?: emptyList()))
        }

        /**
         * A null Bundle is replaced with an empty one, so requireArguments in createPresenter does
         * not throw for a missing Bundle. The two values it reads then come back null.
         */
        fun newInstance(extras: Bundle?) = GracePeriodsPaymentFragmentView().apply { arguments = extras ?: Bundle() }
    }

    /**
     * Stays null until setListener is called. Every use is null-safe, so taps made before then
     * only change local UI.
     */
    private var listener: IGracePeriodsPaymentView.Listener? = null
    /**
     * Toggle state for the details section. It starts collapsed and is held only in this instance,
     * since nothing here writes it to savedInstanceState.
     */
    private var expanded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        // Click handlers are wired before rendering, so the buttons the presenter reveals already
        // respond.
        presenter?.render()
    }

    /**
     * Returning true marks the press as handled, so the only effect is closing the host activity.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    override fun onHomePressed(): Boolean {
        closeScreen()
        return true
    }

    private fun setupClickListeners() {
        binding.backButton.setDebouncedClickListener {
            notifyBackClicked()
        }

        binding.infoButton.setDebouncedClickListener {
            notifyInfoClicked()
        }

        binding.paymentNotMadeBtn.setDebouncedClickListener {
            notifyPaymentNotMade()
        }

        binding.firstGraceAnotherBtn.setDebouncedClickListener {
            notifyFirstGraceAnother()
        }

        binding.arrowBtn.setDebouncedClickListener {
            toggleDetails()
        }
    }

    /**
     * This controls secondGraceLayout, and setSecondBlockVisible controls thirdGraceLayout. Both
     * also set the card background, so the most recent of the two calls decides between the
     * multi-block and single-block drawables.
     */
    override fun setFirstBlockVisible(visible: Boolean) {
        binding.secondGraceLayout.visibility = if (visible) View.VISIBLE else View.GONE
        updateCardBackground(visible)
    }

    override fun setSecondBlockVisible(visible: Boolean) {
        binding.thirdGraceLayout.visibility = if (visible) View.VISIBLE else View.GONE
        updateCardBackground(visible)
    }

    private fun updateCardBackground(multiple: Boolean) {
        binding.gracePeriodsCard.setBackgroundResource(if (multiple) R.drawable.block_grace_120 else R.drawable.block_grace_120_single)
    }

    /**
     * On expand, only the container and arrow are changed here. The listener is asked to restore
     * the block flags, because collapsing hid both extra grace layouts directly.
     */
    fun setDetailsVisible(visible: Boolean) {
        if (visible) {
            binding.arrowBtn.setImageResource(R.drawable.ic_arrow_up_fat)
            binding.detailsContainer.visibility = View.VISIBLE
            listener?.restoreBlockFlags()
        } else {
            binding.arrowBtn.setImageResource(R.drawable.ic_arrow_down_fat)
            binding.detailsContainer.visibility = View.GONE
            binding.secondGraceLayout.visibility = View.GONE
            binding.thirdGraceLayout.visibility = View.GONE
        }
    }

    override fun showMultipleGraces() {
        binding.arrowBtn.visibility = View.VISIBLE
    }

    override fun showGraceSummary(day: String?, month: String?, flipCardVisible: Boolean, state: BlockState, amount: Long) {
        binding.firstGraceDayText.text = day
        binding.firstGraceMonthText.text = month

        // These views are only ever hidden here, never re-shown. INVISIBLE keeps their space so
        // the row layout does not shift.
        if (!flipCardVisible) {
            binding.firstGraceDateLayout.visibility = View.INVISIBLE
            binding.firstGraceDateLabel.visibility = View.INVISIBLE
        }

        // For every state other than not-calculated, the payment layout is shown and the button
        // carries the amount. The status layout is left as the layout defines it.
        if (state == BlockState.GRACE_PERIOD_NOT_CALCULATED) {
            binding.firstGraceStatusLayout.visibility = View.INVISIBLE
            binding.firstGracePaymentLayout.visibility = View.INVISIBLE
            binding.firstGraceNotCalculatedText.visibility = View.VISIBLE
        } else {
            binding.firstGracePaymentLayout.visibility = View.VISIBLE
            binding.firstGraceAnotherBtn.typeface = FontUtils.boldTypeface
            binding.firstGraceAnotherBtn.text = formatAmount(amount)
        }
    }

    override fun showGraceNotCalculated() {
        // GONE removes the whole info block from the layout instead of leaving a blank space.
        binding.gracePeriodsInfoLayout.visibility = View.GONE
    }

    override fun showPaymentDue(day: String?, month: String?, state: BlockState, amount: Long) {
        binding.paymentDayText.text = day
        binding.paymentMonthText.text = month

        // ANOTHER falls into the empty branch, so only the day and month texts change.
        when (state) {
            BlockState.PAYMENT_MADE -> {
                binding.paymentMadeLayout.visibility = View.VISIBLE
            }
            BlockState.PAYMENT_NOT_MADE -> {
                binding.paymentNotMadeLayout.visibility = View.VISIBLE
                binding.paymentNotMadeBtn.typeface = FontUtils.boldTypeface
                binding.paymentNotMadeBtn.text = formatAmount(amount)
            }
            BlockState.GRACE_PERIOD_NOT_CALCULATED -> {
                binding.paymentDateLayout.visibility = View.INVISIBLE
                binding.paymentNotCalculatedText.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The Long amount is turned into a Double MoneyModel in RUR, and the formatted result is
     * prefixed with "от ". For example, 1500 becomes MoneyModel(1500.0, "RUR").
     */
    private fun formatAmount(amount: Long): CharSequence {
        return "от ${MoneyUtils.MoneyStringBuilder().setMoney(MoneyModel(amount.toDouble(), "RUR")).build()}"
    }

    override fun showDebtAmount(amount: Long) {
        binding.totalDebtLayout.visibility = View.VISIBLE
        val form = SpannableString("Общая сумма задолженности\n")
        val firstMaxStr = 0.7777778f
        // The relative-size span covers the whole label, including its trailing newline, so only
        // the label is scaled down and the amount keeps the base size.
        form.setSpan(RelativeSizeSpan(firstMaxStr), 0, form.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val sum = MoneyUtils.MoneyStringBuilder().setMoney(MoneyModel(amount.toDouble(), "RUR"))
            .setPrimaryColor(Color.parseColor("#011689"))
            .setSymbolColor(Color.parseColor("#6774B4"))
            .build()
        // concat keeps the spans of both parts
        binding.totalDebtText.text = TextUtils.concat(form, " ", sum)
    }

    override fun showSecondGraceInfo(day: String, month: String, amount: Long) {
        binding.secondGraceDayText.text = day
        binding.secondGraceMonthText.text = month
        binding.secondGraceAmountText.typeface = FontUtils.boldTypeface
        binding.secondGraceAmountText.text = formatAmount(amount)
    }

    override fun showThirdGraceInfo(day: String, month: String, amount: Long) {
        binding.thirdGraceDayText.text = day
        binding.thirdGraceMonthText.text = month
        binding.thirdGraceAmountText.typeface = FontUtils.boldTypeface
        binding.thirdGraceAmountText.text = formatAmount(amount)
    }

    /**
     * Both back and home go through here, and the result is the host activity finishing.
     */
    private fun closeScreen() = close()

    private fun toggleDetails() {
        // The listener is notified before the state flips. The first tap expands, because expanded
        // starts false.
        listener?.onGracePeriodListClick()
        expanded = !expanded
        setDetailsVisible(expanded)
    }

    private fun notifyBackClicked() = listener?.onBackClick()

    private fun notifyFirstGraceAnother() {
        listener?.onGraceTopupSettlementClick()
        // The amount type tells the dialog's own-account option which amount to pay. This button
        // uses the first grace amount, and the payment-not-made button uses the minimum amount.
        showPaymentMethods(PaymentAmountType.FIRST_GRACE_AMOUNT)
    }

    private fun notifyInfoClicked() = listener?.onGracePeriodHelpClick()

    private fun notifyPaymentNotMade() {
        listener?.onGraceTopupMonLimClick()
        showPaymentMethods(PaymentAmountType.MIN_AMOUNT)
    }

    private fun showPaymentMethods(type: PaymentAmountType) {
        val dialog = GracePeriodsPaymentMethodsDialogFragment().apply {
            // The anonymous listener captures type, so each dialog reports the amount type of the
            // button that opened it. The third-party option does not use it.
            setListener(object : GracePeriodsPaymentMethodsDialogFragment.GracePeriodsPaymentMethodListener {
                override fun onFirstOptionSelected() {
                    this@GracePeriodsPaymentFragmentView.listener?.onTopupOwnAccountClick(type)
                }

                override fun onSecondOptionSelected() {
                    this@GracePeriodsPaymentFragmentView.listener?.onTopup3rdPartyClick()
                }
            })
        }
        // The dialog is shown on the parent fragment's child manager. requireParentFragment throws
        // IllegalStateException if this fragment is not nested in another fragment.
        dialog.show(requireParentFragment().childFragmentManager, GracePeriodsPaymentMethodsDialogFragment.tag)
    }

    override fun setListener(listener: IGracePeriodsPaymentView.Listener) {
        this.listener = listener
    }

    override fun createPresenter(): IGracePeriodsPaymentPresenter {
        // Either value can be null if the arguments lack it, and both are passed to the presenter
        // as they are.
        val container = requireArguments().getParcelable<ContractCardContainer>(EXTRA_CONTAINER)
        val info = requireArguments().getParcelableArrayList<GracePeriodInfoItem>(EXTRA_PERIODS)
        return GracePeriodsPaymentPresenter(container, info)
    }

    override fun setNextButtonVisible(visible: Boolean) {
        // Despite its name, this method opens the reference screen and passes visible to it as an
        // argument. It returns without doing anything when the fragment is not attached.
        val context = context ?: return
        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(GracePeriodsReferenceFragmentView::class.java, GracePeriodsReferenceFragmentView.createArguments(visible, null, null))
        // Large screens start a separate activity. Other screens post an event to the main
        // activity to show the screen in its work area, with back-stack support.
        if (ActivityUtils.isLargeScreen(context)) {
            ActivityUtils.startActivitySafely(context, intent)
        } else {
            MainActivity.ManageWorkFragmentEvent.create(intent).withBackStack(true).post()
        }
    }

    override fun openOwnAccountTopup(contractId: String, amount: Double) {
        // Returns silently when detached. The contract id and amount go into the arguments of the
        // web operation screen.
        val context = context ?: return
        ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(OperationWebFragment::class.java, OperationWebFragment.buildArguments("serviceId", "710", null, contractId, amount)))
    }

    override fun openThirdPartyTopup(contractId: String) {
        // requireContext throws when the fragment is detached, unlike the other navigation
        // methods, which return early.
        OperationWebFragment.start(requireContext(), OperationWebFragment.buildArguments("p2p", "fromOther", null, contractId))
    }

    override fun setGrace120Visible(visible: Boolean) {
        // Only the info button depends on this flag.
        binding.infoButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun close() {
        // The null check makes close a no-op when the fragment is detached, so requireActivity
        // cannot throw.
        if (activity != null) {
            requireActivity().finish()
        }
    }
}
