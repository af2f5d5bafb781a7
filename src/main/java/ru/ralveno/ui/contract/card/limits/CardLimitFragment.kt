/*
 * Shows a card's limits in an editable list and hands every user action to a CardLimitPresenter
 * built from three string arguments. onViewCreated sets up the views, then asks the presenter to
 * load, and the presenter answers through the CardLimitView callbacks such as showLimits,
 * setActionsEnabled and showError. Both the action button and the "yes" answer of the
 * unsaved-changes dialog call saveChanges. Back goes to checkUnsavedChanges, whose answer arrives
 * in setAlertVisible and either closes the activity or asks the user first.
 */
package ru.ralveno.ui.contract.card.limits

import ru.ralveno.data.models.cards.limits.CardLimitItem
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast.LENGTH_SHORT
import androidx.annotation.StringRes
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardLimitBinding
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.data.models.contract.card.limit.LimitInfoModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.contract.card.limits.detail.CardLimitDetailFragment
import ru.ralveno.ui.contract.card.limits.list.CardLimitListAdapter
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.view.ViewUtils

class CardLimitFragment
    : BaseAuthorizedFragmentView<CardLimitView, CardLimitPresenter, FragmentCardLimitBinding>(FragmentCardLimitBinding::inflate),
    CardLimitView, FragmentBackPressed {

    // Created in initViews; until then the safe calls in showLimits do nothing.
    private var adapter: CardLimitListAdapter? = null

    private fun initViews() {
        // The button starts disabled and is enabled only when the presenter calls
        // setActionsEnabled(true).
        setActionsEnabled(false)
        binding.actionButton.setOnClickListener { loadLimits() }

        adapter = CardLimitListAdapter()
        binding.limitList.adapter = adapter
    }

    // Despite its name, this saves pending edits; the action button and the dialog's positive
    // answer both use it.
    private fun loadLimits() {
        presenter?.saveChanges()
    }

    override fun showLimits(dataList: List<*>, currency: String?) {
        // Entries that are not CardLimitItem are dropped, so a list holding one item and one
        // string shows one row.
        adapter?.setItems(dataList.filterIsInstance<CardLimitItem>())
        adapter?.setCurrency(currency)
        // The presenter becomes the row listener, so value, info and selection events from rows go
        // to it.
        adapter?.setListener(presenter as CardLimitListener?)
        adapter?.notifyDataSetChanged()
    }

    // Reads the keys written by createArguments; a missing key gives null.
    override fun createPresenter(): CardLimitPresenter =
        CardLimitPresenter(
            arguments?.getString("CONTRACT_ID"),
            arguments?.getString("CARD_ID"),
            arguments?.getString("CURRENCY")
        )

    override fun showMessageRes(@StringRes resId: Int) {
        Toast.makeText(requireContext(), resId, LENGTH_SHORT).show()
    }

    // Unlike showMessageRes, which shows a toast, this puts the text in the description view and
    // makes it visible.
    override fun showMessage(message: String) {
        binding.descriptionText.apply {
            text = message
            visible()
        }
    }

    // false means there is nothing to confirm and the activity closes; true asks whether to save,
    // where "no" closes without saving.
    override fun setAlertVisible(withAlert: Boolean) {
        if (!withAlert) {
            activity?.finish()
        } else {
            dialogManager?.showYesNoDefault(
                    null, getString(R.string.contract_card_alert_title), object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    loadLimits()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    activity?.finish()
                }
            })
        }
    }

    override fun showError(requestError: RequestError) {
        // Closing the error dialog also closes the activity.
        dialogManager?.showRequestError(requestError) { activity?.finish() }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            dialogManager?.showProgressDialog(true, null)
        } else dialogManager?.dismissDialog()
    }

    override fun showLimitInfo(type: LimitInfoType, limitInfo: LimitInfoModel?, currency: String?) {
        ViewUtils.hideKeyboardFromActivity(requireActivity())
        // Passes the current value and used amount in coins; a null limitInfo passes nulls for
        // both.
        CardLimitDetailFragment.createFragment(CardLimitDetailFragment.createArguments(limitInfo?.currentValueCoin,
                limitInfo?.amountUsedCoin, currency, type)).apply {
            show(this@CardLimitFragment.parentFragmentManager, this::class.java.simpleName)
        }
    }

    override fun setActionsEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    // Back is always consumed here, so the fragment never closes itself on back; the presenter's
    // checkUnsavedChanges is the only reaction.
    override fun onBackPressed(): Boolean {
        presenter?.checkUnsavedChanges()
        return true
    }

    // Home is consumed and does nothing.
    override fun onHomePressed(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(requireView(), requireActivity(), R.color.backgroundLight)
        initViews()
        // Loading starts after initViews, so the adapter already exists when showLimits is called.
        presenter?.loadLimits()
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle) = newInstance(extras)

        fun newInstance(extras: Bundle): CardLimitFragment {
            val fragment = CardLimitFragment()
            fragment.arguments = extras
            return fragment
        }

        /**
         * The keys must match those read in createPresenter; null ids are stored as null strings.
         */
        fun createArguments(container: BaseContractContainer<*>): Bundle {
            return Bundle().apply {
                putString("CONTRACT_ID", container.contractDbo2Model?.id)
                putString("CARD_ID", container.cardDbo2Model?.cardId)
                putString("CURRENCY", container.currency)
            }
        }
    }
}
