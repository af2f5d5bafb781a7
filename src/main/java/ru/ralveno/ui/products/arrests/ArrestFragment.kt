/*
 * Shows an account's arrests either as a list with totals or as the details of one arrest,
 * depending on which LiveData of the Koin-provided ArrestViewModel emits. Arguments built by
 * createArguments are read back in buildParameters and passed to the view model. Each emission
 * goes to bindMultipleArrests or bindSingleArrest, which first point the lateinit fields at views
 * of the matching included layout and then fill them through bindActionView. Errors open a generic
 * error screen whose retry reloads and whose close or cancel finishes the activity. onViewCreated
 * must set the toolbar before any observer fires, because both bind paths set its title.
 */
package ru.ralveno.ui.products.arrests

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.model.ArrestDetailsView
import ru.ralveno.data.model.RelatedAccountView
import ru.ralveno.data.model.ArrestsError
import ru.ralveno.data.model.ArrestsPresentation
import ru.ralveno.data.model.ArrestsViewState
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.Toolbar2
import ru.ralveno.ui.widgets.actions.ActionView
import ru.ralveno.products.databinding.FragmentArrestLoadingBinding
import ru.ralveno.utils.MoneyUtils

class ArrestFragment : BaseMvvmFragment<FragmentArrestLoadingBinding>(
    FragmentArrestLoadingBinding::inflate
) {
    /**
     * Holds the fragment's root view, assigned in onViewCreated.
     */
    private lateinit var rootView: View

    private lateinit var arrestToolbar: Toolbar2

    // Multiple arrests views
    private lateinit var arrestsSumTotal: ActionView
    private lateinit var arrestsSumCurrent: ActionView
    private lateinit var arrestsProtectedAmount: ActionView
    private lateinit var arrestsAdditionally: ActionView
    private lateinit var arrestsRecycler: RecyclerView

    // Single arrest views
    private lateinit var arrestSumTotal: ActionView
    private lateinit var arrestSumCurrent: ActionView
    private lateinit var arrestProtectedAmount: ActionView
    private lateinit var arrestAdditionally: ActionView
    private lateinit var arrestNumber: ActionView
    private lateinit var arrestType: ActionView
    private lateinit var arrestIssuer: ActionView
    private lateinit var arrestIssuerDetails: ActionView
    private lateinit var arrestStartDate: ActionView
    private lateinit var arrestInformer: InformerView

    private lateinit var relatedAccountsRecycler: RecyclerView
    private lateinit var additionallyTitle: TextView
    private lateinit var relatedAccountsTitle: TextView

    private lateinit var arrestsInformer: InformerView

    /**
     * Koin builds the view model with the parameters from buildParameters, so arguments must
     * already be set when it is first accessed.
     */
    override val viewModel: ArrestViewModel by viewModel { buildParameters() }

    private val routing: Routing by inject()

    private fun onMultipleArrestsLoaded(presentation: ArrestsPresentation) {
        bindMultipleArrests(presentation)
    }

    private fun onSingleArrestLoaded(data: ArrestDetailsView) {
        bindSingleArrest(data)
    }

    /**
     * Only ArrestsError is handled; any other ArrestsViewState passed here does nothing.
     */
    private fun handleArrestsError(state: ArrestsViewState) {
        when (state) {
            ArrestsError -> {
                // Closing the error screen and cancelling it both finish the host activity, while
                // the trailing lambda retries the load.
                routing.genericError(
                    title = getString(R.string.x1),
                    message = getString(R.string.w1),
                    btnOkText = getString(R.string.C2),
                    imageRes = R.drawable.z,
                    onCloseAction = { finishActivity() },
                    onCancelAction = { finishActivityAfterDismiss() }
                ) {
                    retryArrestsLoad()
                }
            }
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun finishActivityAfterDismiss() {
        activity?.finish()
    }

    private fun retryArrestsLoad() {
        viewModel.loadArrests()
    }

    /**
     * Runs on every presentations emission, so the view fields are re-pointed and the adapter
     * replaced each time.
     */
    private fun bindMultipleArrests(data: ArrestsPresentation) {
        val multipleArrestViews = binding.multipleArrestLayout.root
        // Must come before any use of the lateinit fields below, or they throw
        // UninitializedPropertyAccessException.
        initMultipleViews()

        multipleArrestViews.visibility = View.VISIBLE

        bindActionView(arrestsSumTotal, data.arrestSumTotal, data.arrestSumTotalTip)
        bindActionView(arrestsSumCurrent, data.arrestSumCurrent, data.arrestSumCurrentTip)
        bindActionView(
            arrestsProtectedAmount,
            data.arrestProtectedAmount,
            data.arrestProtectedAmountTip
        )

        // Hidden informers are never made visible again here, so a later emission with tips keeps
        // it hidden and only sets the message.
        if (data.tips.isNotEmpty()) {
            arrestsInformer.message = data.tips
        } else {
            arrestsInformer.visibility = View.GONE
        }

        // The additionally row is shown only when a link is present; with an empty link it keeps
        // its layout visibility and gets no click listener.
        if (data.additionally.isNotEmpty()) {
            arrestsAdditionally.visibility = View.VISIBLE

            arrestsAdditionally.setOnClickListener {
                onMultipleAdditionallyClick(data, it)
            }
        }

        // Only ArrestDetailsView items from data.arrests reach the adapter; elements of other
        // types are dropped.
        val adapter = ArrestsAdapter(
            context = requireContext(),
            arrests = data.arrests.filterIsInstance<ArrestDetailsView>()
        )

        adapter.setClickListener(
            object : ArrestsAdapter.ItemClickListener {
                override fun onItemClick(view: View, item: ArrestDetailsView) {
                    // Tapping an arrest asks the view model to open that arrest by its number.
                    viewModel.openArrest(item.arrestNumber)
                }
            }
        )

        arrestsRecycler.adapter = adapter
    }

    private fun onMultipleAdditionallyClick(presentation: ArrestsPresentation, view: View) {
        viewModel.openLink(presentation.additionally)
    }

    /**
     * Runs on every detail emission; the toolbar title is set before the single layout is made
     * visible.
     */
    private fun bindSingleArrest(data: ArrestDetailsView) {
        arrestToolbar.setTitle(R.string.z1)

        val singleArrestViews = binding.singleArrestLayout.root
        // Fields must be assigned before bindActionView touches them below.
        initSingleViews()

        singleArrestViews.visibility = View.VISIBLE

        bindActionView(arrestNumber, data.arrestNumber)
        bindActionView(arrestSumTotal, data.arrestSumTotal, data.arrestSumTotalTip)
        bindActionView(arrestSumCurrent, data.arrestSumCurrent, data.arrestSumCurrentTip)
        bindActionView(arrestType, data.arrestType)
        bindActionView(arrestIssuer, data.arrestIssuer)
        // autoLinkMask is applied when the text is set, so it has to be set before bindActionView
        // writes the issuer details into the caption.
        arrestIssuerDetails.captionView.autoLinkMask = Linkify.ALL
        bindActionView(arrestIssuerDetails, data.arrestIssuerDetails)
        bindActionView(arrestStartDate, data.arrestStartDate)

        if (data.tips.isNotEmpty()) {
            arrestInformer.message = data.tips
        } else {
            arrestInformer.visibility = View.GONE
        }

        bindActionView(arrestProtectedAmount, data.arrestProtectedAmount, data.arrestProtectedAmountTip)

        if (data.additionally.isNotEmpty()) {
            additionallyTitle.visibility = View.VISIBLE

            arrestAdditionally.visibility = View.VISIBLE

            arrestAdditionally.setOnClickListener {
                onSingleAdditionallyClick(data, it)
            }
        }

        // Only RelatedAccountView items are kept; with none, the related accounts title is hidden
        // but the empty adapter is still attached.
        val adapter = AccountAdapter(
            context = requireContext(),
            accounts = data.relatedAccounts.filterIsInstance<RelatedAccountView>()
        )

        if (adapter.itemCount < 1) {
            relatedAccountsTitle.visibility = View.GONE
        }

        relatedAccountsRecycler.adapter = adapter
    }

    private fun onSingleAdditionallyClick(data: ArrestDetailsView, view: View) {
        viewModel.openLink(data.additionally)
    }

    /**
     * Assigns the list-layout fields from the multiple-arrest include and sets the list toolbar
     * title.
     */
    private fun initMultipleViews() = binding.multipleArrestLayout.run {
        arrestToolbar.setTitle(R.string.A1)

        arrestsSumTotal = actionFourth
        arrestsSumCurrent = actionThird
        arrestsProtectedAmount = actionSecond
        arrestsAdditionally = actionFirst
        arrestsRecycler = recyclerView

        arrestNumber = binding.singleArrestLayout.fourthAction
        arrestType = binding.singleArrestLayout.ninthAction
        arrestIssuer = binding.singleArrestLayout.secondAction
        arrestIssuerDetails = binding.singleArrestLayout.thirdAction
        arrestStartDate = binding.singleArrestLayout.sixthAction

        arrestsInformer = informerView
        relatedAccountsRecycler = binding.singleArrestLayout.recyclerView
        additionallyTitle = binding.singleArrestLayout.titleView
        relatedAccountsTitle = binding.singleArrestLayout.footerView
    }

    /**
     * Assigns every single-arrest field from the single-arrest include; called before any of them
     * is read in bindSingleArrest.
     */
    private fun initSingleViews() = binding.singleArrestLayout.run {
        arrestSumTotal = eighthAction
        arrestSumCurrent = seventhAction
        arrestProtectedAmount = fifthAction
        arrestAdditionally = firstAction
        arrestNumber = fourthAction
        arrestType = ninthAction
        arrestIssuer = secondAction
        arrestIssuerDetails = thirdAction
        arrestStartDate = sixthAction
        arrestInformer = informerView
        relatedAccountsRecycler = recyclerView
        additionallyTitle = titleView
        relatedAccountsTitle = footerView
    }

    /**
     * Shows a row only when its text is non-empty, and shows the tip icon only when a tip exists.
     * For example, text "100" with tip "" shows the row with an INVISIBLE icon that still takes
     * space, while text "" hides the whole row with GONE whatever the tip is.
     */
    private fun bindActionView(
        view: ActionView,
        text: String,
        tip: String = ""
    ) {
        if (text.isNotEmpty()) {
            view.visibility = View.VISIBLE

            view.captionView.text = text

            if (tip.isNotEmpty()) {
                view.endIcon.visibility = View.VISIBLE

                // The listener captures the tip and view, so a later bind replaces it with the new
                // tip.
                view.endIcon.setOnClickListener {
                    showTipSheet(tip, view)
                }
            } else {
                view.endIcon.visibility = View.INVISIBLE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Opens a bottom sheet with the tip as content and the row's own title as heading, shown in
     * the child fragment manager under the tag "ARRESTS".
     */
    private fun showTipSheet(tip: String, view: ActionView) {
        BottomSheetInfo.Builder(requireContext())
            .setContentText(tip)
            .setTitle(view.titleView.text)
            .build()
            .show(childFragmentManager, "ARRESTS")
    }

    /**
     * Reads the values stored by createArguments. With no arguments the account key is null and
     * the item number falls back to an empty string.
     */
    private fun buildParameters(): ParametersHolder {
        val accountKey = arguments?.getParcelable<AccountKey>(ARG_ARREST_KEY)
        val itemNumber = arguments?.getString(ARG_ARREST_ID_KEY) ?: ""

        // Passed in this order to the Koin definition of ArrestViewModel, along with a fresh
        // MoneyStringBuilder.
        return parametersOf(
            MoneyUtils.MoneyStringBuilder(),
            accountKey,
            itemNumber
        )
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * attach again on recreation, when LiveData redelivers its latest values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view
        // Set before the observers are registered because both bind paths set the toolbar title.
        arrestToolbar = binding.toolbar

        viewModel.presentations.observe(viewLifecycleOwner) {
            onMultipleArrestsLoaded(it)
        }

        viewModel.detail.observe(viewLifecycleOwner) {
            onSingleArrestLoaded(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            handleArrestsError(it)
        }
    }

    companion object {
        private const val ARG_ARREST_KEY = "arrestKey"
        private const val ARG_ARREST_ID_KEY = "itemIdKey"
        /**
         * Builds the bundle whose keys buildParameters reads; both keys must stay in step with
         * ARG_ARREST_KEY and ARG_ARREST_ID_KEY.
         */
        fun createArguments(accountKey: AccountKey, arrestNum: String): Bundle {
            return Bundle().apply {
                putParcelable(ARG_ARREST_KEY, accountKey)
                putString(ARG_ARREST_ID_KEY, arrestNum)
            }
        }

        /**
         * Pair with createArguments, since the fragment depends on these arguments to build its
         * view model.
         */
        @JvmStatic
        fun createFragment(extras: Bundle) = ArrestFragment().apply {
            arguments = extras
        }
    }
}
