/*
 * Runs one step of an additional-card flow. It first shows the user's agreements as selectable
 * rows, then swaps them for a choice of payment systems once a screen configuration arrives. The
 * agreement id from the arguments goes to the view model's fetch. Three LiveData streams (screen
 * configuration, agreements, pager position) drive what is drawn. A check change in either radio
 * group enables the continue button and reports the choice to the view model. The button disables
 * itself on click until the next check change.
 */
package ru.ralveno.ui.additional_card

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.Buttons
import ru.ralveno.applogger.newlogger.model.EventParamsLocation
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.AdditionalCard
import ru.ralveno.data.models.AvailableAgreement
import ru.ralveno.data.models.RadioButtonList
import ru.ralveno.data.models.ScreenConfigurationAdd
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentAdditionalCardStepBinding
import ru.ralveno.ui.additional_card.adapter.PopupItem
import ru.ralveno.ui.additional_card.adapter.TitleItem
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show

class AdditionalCardStepFragment : BaseMvvmFragment<FragmentAdditionalCardStepBinding>(FragmentAdditionalCardStepBinding::inflate), FragmentBackPressed {

    /**
     * Only TitleItem rows are ever submitted in renderScreen; the popup creator gets an empty
     * lambda, so popup taps do nothing here.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter<AdapterType>(
        TitleItem.getCreator(),
        PopupItem.getCreator { }
    )

    override val viewModel: AdditionalCardStepViewModel by viewModel()

    companion object {
        // The agreement id is stored under the same key that onViewCreated reads back; a null id
        // is stored as null and reaches fetchAgreements as null.
        fun createArguments(agreeId: String?): Bundle {
            return Bundle().apply {
                putString("AGREE_ID_KEY", agreeId)
            }
        }
        fun newInstance(bundle: Bundle): AdditionalCardStepFragment {
            return AdditionalCardStepFragment().apply {
                arguments = bundle
            }
        }
        // @JvmStatic exposes this as a static method to Java callers; it only delegates to
        // newInstance.
        @JvmStatic
        fun createFragment(bundle: Bundle) =
            AdditionalCardStepFragment.newInstance(bundle)
    }

    /**
     * Returning true marks the press as handled. The view model is told first, then the activity
     * is finished and the dispatcher is invoked.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBackIfFirst()
        activity?.finish()
        requireActivity().onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Unlike onBackPressed, home finishes the activity without calling goBackIfFirst on the view
     * model.
     */
    override fun onHomePressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbarProgress.setBackNavigation(requireActivity())
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are re-attached if the view is recreated.
            observeViewModel()
            val agreeId = arguments?.getString("AGREE_ID_KEY")
            buttonView.setOnClickListener {
                viewModel.showNextScreen()
                logContinueClick()
                // Disabling here stops repeated taps from requesting several next screens; only a
                // check change in rgPaymentSystems or rgAgreements turns the button back on.
                buttonView.isEnabled = false
            }
            toolbarProgress.setStartClickListener {
                viewModel.goBackIfFirst()
                activity?.finish()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            viewModel.fetchAgreements(agreeId)
            itemsList.adapter = adapter
            // checkedId is the id of the checked row, which populatePaymentSystems sets to the
            // card's list index; for three cards, picking the third gives 2.
            rgPaymentSystems.setOnCheckedChangeListener { _, checkedId:Int ->
                buttonView.isEnabled  =true
                viewModel.selectCardCatalogueKey(checkedId)
            }
            rgAgreements.setOnCheckedChangeListener{group, checkedId:Int->
                buttonView.isEnabled  =true
                // The tag set in populateAgreements carries the agreement id; if the checked view
                // is missing or its tag isn't a String, the numeric view id is sent as text
                // instead.
                viewModel.setAgreeId(group.findViewById<View>(checkedId)?.tag as? String ?: checkedId.toString())
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // The cast throws ClassCastException if the view model emits any other configuration
            // type.
            getScreenConfigLiveData().observe(viewLifecycleOwner) { renderScreen(it as ScreenConfigurationAdd) }
            getAgreementsLiveData().observe(viewLifecycleOwner) { populateAgreements(it.availableAgreements) }
            getPagerPositionLiveData().observe(viewLifecycleOwner) {
                // The pair is shifted before display: a pair of (0, 3) becomes updateProgress(1,
                // 0, 5).
                binding.toolbarProgress.updateProgress(it.first + 1, 0, it.second + 2)
            }
        }
    }

    /**
     * Records a click on the continue button, tagged with the account-select location under the
     * additional-card category.
     */
    private fun logContinueClick() {
        val params = mapOf(
            "currentLocation" to EventParamsLocation.ACCOUNT_SELECT.key,
            "buttonName" to Buttons.CONTINUE.key
        )
        appLogger.log(
            NewLoggerModel(
                EventType.CLICK.key,
                EventSubType.BUTTON.key,
                EventCategory.ADDITIONAL_CARD.key,
                params
            )
        )
    }
    /**
     * Showing agreements hides the payment-system group. One row is appended per agreement after
     * the group's existing children.
     */
    fun populateAgreements(list: List<AvailableAgreement>) {
        binding.rgAgreements.show()
        binding.rgPaymentSystems.gone()
        for (agree in list) {
            val view = ControlView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The agreement id is kept as the view's tag, which the agreements listener reads
                // back from the checked view; agreeId must be numeric or toLong throws.
                val id = agree.agreeId.toLong()
                // A generated id keeps rows distinct inside the group; the agreement id itself
                // travels in the tag.
                setId(View.generateViewId())
                tag = agree.agreeId
                setTextStyle(0)
                // Debit agreements get the debit title string, all others the credit one; both are
                // formatted with the primary card's display name.
                val title:String = if(agree.debit)
                        getString(R.string.agreement_debit_title, agree.primaryCard.displayName)
                else getString(R.string.agreement_credit_title, agree.primaryCard.displayName)
                setCardNumber(agree.primaryCard.cardNo)
                setTitle(title)
                // The caption is the primary card's available limit, formatted as money.
                setCaption(MoneyUtils.MoneyStringBuilder().setMoney(agree.primaryCard.availableLimitAmount).build().toString())
                setStartIcon(R.drawable.ic_agreement)
            }
            binding.rgAgreements.addView(view)
        }
    }
    /**
     * Rows are built only while the group is empty; later calls just switch visibility and keep
     * the rows built the first time.
     */
    fun populatePaymentSystems(list: List<AdditionalCard>, radioButtonList: RadioButtonList) {
        binding.rgAgreements.gone()
        binding.rgPaymentSystems.show()
        if (binding.rgPaymentSystems.childCount == 0) {
            for (paymentSystem in list) {
                val view = ControlView(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The id is the card's position in the list: cards at positions 0, 1 and 2 get
                    // ids 0, 1 and 2, which the check listener passes to selectCardCatalogueKey.
                    setId(list.indexOf(paymentSystem))
                    setTextStyle(1)
                    // The catalogue key is compared as text. When it contains "union" in any case,
                    // the first matching element is used (find); otherwise the last one is used
                    // (findLast).
                    if (paymentSystem.cardCatalogueKeyId.toString().contains("union", ignoreCase = true)) {
                        if (!paymentSystem.issued) {
                            radioButtonList.elements?.find { it?.defaultPaymentSystem == paymentSystem.defaultPaymentSystem && it.issued == false }
                               ?.let {
                                    setTitle(it.title)
                                    setCaption(it.subtitle)
                                }
                        } else {
                            radioButtonList.elements?.find{it?.defaultPaymentSystem == paymentSystem.defaultPaymentSystem && it.issued == true}
                                ?.let {
                                    isEnabled = false
                                    // For an issued card, a matching element is only required to
                                    // exist. The texts come from the element at index 1, and
                                    // getOrNull gives null titles when the list has fewer than two
                                    // entries.
                                    setTitle(radioButtonList.elements?.getOrNull(1)?.title)
                                    setCaption(radioButtonList.elements?.getOrNull(1)?.subtitle)
                                }
                        }
                    } else {
                        if (!paymentSystem.issued) {
                            radioButtonList.elements?.findLast{it?.defaultPaymentSystem == paymentSystem.defaultPaymentSystem && it.issued == false}
                               ?.let {
                                    setTitle(it.title)
                                    setCaption(it.subtitle)
                                }
                        } else {
                            radioButtonList.elements?.findLast{it?.defaultPaymentSystem == paymentSystem.defaultPaymentSystem && it.issued == true}
                                ?.let {
                                    isEnabled = false
                                    // As in the union branch, but the texts come from index 3, so
                                    // fewer than four elements leaves them null.
                                    setTitle(radioButtonList.elements?.getOrNull(3)?.title)
                                    setCaption(radioButtonList.elements?.getOrNull(3)?.subtitle)
                                }
                        }
                    }
                    if (radioButtonList.elements == null) {
                        visibility
                    }
                }
                binding.rgPaymentSystems.addView(view)
                // Issued cards are disabled even when no matching element was found and the
                // lambdas above never ran.
                if(paymentSystem.issued){
                    view.isEnabled = false
                }

            }
        }
    }

    /**
     * A null titleList yields an empty list for the adapter. The payment-system choice replaces
     * the agreements only when the configuration has radio elements and a loaded agreement matches
     * the view model's current agreement id.
     */
    fun renderScreen(screen: ScreenConfigurationAdd) {
        with(binding) {
            titleText.text = screen.header
            val radioButtonList = screen.radioButtonList
            val modularItems = buildList {
                addAll(
                    (screen.titleList?.map { TitleItem.Data(it) } ?: emptyList())
                )
            }

            adapter.submitList(modularItems)

            if (screen.radioButtonList?.elements?.isNotEmpty() == true) {
                // This reads the agreements LiveData's current value directly. If agreements
                // haven't arrived, or no agreement matches, nothing is populated and the agreement
                // rows stay visible.
                val paymentSystems = viewModel.getAgreementsLiveData().value?.availableAgreements?.find { it.agreeId == viewModel.getAgreeId() }?.additionalCards

                if (paymentSystems != null && radioButtonList != null) {
                    populatePaymentSystems(paymentSystems, radioButtonList)
                }
            }
        }
    }
}
