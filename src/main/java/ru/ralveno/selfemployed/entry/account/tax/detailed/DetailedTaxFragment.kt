/*
 * Shows one tax payment document passed in through the fragment arguments and lets the user pay
 * it. newArguments stores the document under "KEY", and the item delegate reads it back under the
 * same key, so the two keys must stay equal. setupContent copies the payer, recipient and amount
 * fields into text views, wires the pay button to openPayment and sets up two show/hide sections.
 * onCreateView puts this screen's binding root into the secondFrame of rootBinding. openPayment
 * takes the service id from the feature config and hands the document's fields to
 * routing.payService as a map.
 */
package ru.ralveno.selfemployed.entry.account.tax.detailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.model.response.PaymentDocumentsResponse
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.DetailedTaxFragmentBinding
import ru.ralveno.selfemployed.entry.BundleParcelable
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DetailedTaxFragment : RootSelfEmployedScreen<DetailedTaxViewModel, DetailedTaxFragmentBinding>(
    inflate = DetailedTaxFragmentBinding::inflate,
    titleRes = R.string.B
) {
    companion object {
        fun newArguments(
            selfEmployedTaxInfoResponse: PaymentDocumentsResponse.Document
        ): Bundle {
            return Bundle().apply {
                // The key must match the one passed to BundleParcelable for item below, or the
                // document cannot be read back.
                putParcelable("KEY", selfEmployedTaxInfoResponse)
            }
        }
    }

    private val routing: Routing by inject()

    private val item by BundleParcelable<PaymentDocumentsResponse.Document>("KEY")



    override val viewModel: DetailedTaxViewModel by inject()

    private val configRepository: ConfigRepository by inject()

    override fun setupContent() {
        with(binding) {
            setScreenTitle("Налог")
            sixthText.text = item.fullName
            fifthText.text = item.inn

            twelfthText.text = item.recipientBankAccountNumber
            seventhText.text = item.recipientBankName
            eighthText.text = item.recipientBankBik
            eleventhText.text = item.recipient
            ninthText.text = item.recipientInn
            tenthText.text = item.recipientKpp
            // The amount string is shown unchanged with a ruble sign, so "1200" appears as "1200
            // ₽".
            thirteenthText.text = "${item.amount} ₽"

            actionButton.text = "Оплатить ${item.amount} ₽"
            mainContent.visibility = View.VISIBLE

            actionButton.setDebouncedClickListener {
                openPayment()
            }

            // Each call sets only the label and click handler; it does not change whether the
            // section is visible, so the layout decides the starting state.
            toggleExpanded(morePayed, platelshick)
            toggleExpanded(moreGet, poluchatel)
        }
    }

    /**
     * The label matches the current visibility: "Скрыть" when the section is shown. Clicks are
     * then handled by updateExpandedState.
     */
    private fun toggleExpanded(
        expandedTextView: TextView,
        expandedView: View
    ) {
        if (expandedView.isVisible) {
            expandedTextView.text = "Скрыть"
        } else {
            expandedTextView.text = "Показать полную информацию"
        }
        expandedTextView.setDebouncedClickListener {
            updateExpandedState(expandedView, expandedTextView)
        }
    }

    private fun updateExpandedState(
        expandedView: View,
        expandedTextView: TextView
    ) {
        // The label is picked from the state before the flip, so a visible section gets "Показать
        // полную информацию" as it is hidden.
        if (expandedView.isVisible) {
            expandedTextView.text = "Показать полную информацию"
        } else {
            expandedTextView.text = "Скрыть"
        }
        val isExpanded = !expandedView.isVisible
        expandedView.isVisible = isExpanded
        val startDrawable = if (isExpanded) {
            R.drawable.J
        } else {
            R.drawable.I
        }
        // Only the right-hand slot gets a drawable, chosen by the new state; a 0 in the other
        // slots leaves them empty.
        expandedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, startDrawable, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding root is added only when super produced a view, because rootBinding and
        // binding are used right after it.
        if (view != null) {
            rootBinding.secondFrame.addView(binding.root)
            return view
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If the feature config or any part of its chain is null, the elvis return leaves without
     * starting a payment. An amount that does not parse, such as "12,5", is sent as 0.0. Both
     * "paydocnum" and "paydocdate" are always "0".
     */
    private fun openPayment() {
        routing.payService(
            serviceId = configRepository.getFeatureConfig()?.selfEmployed?.params?.serviceId ?: return,
            context = requireContext(),
            items = mapOf(
                "remarks" to "Оплата налога самозанятого",
                "bik" to item.recipientBankBik,
                "bank_name" to item.recipientBankName,
                "ben_inn" to item.recipientInn,
                "ben_kpp" to item.recipientKpp,
                "ben" to item.recipient,
                "inn" to item.inn,
                "kbk" to item.kbk,
                "oktmo" to item.oktmo,
                "uin" to item.documentIndex,
                "nalog_period" to item.code107,
                "payment_base" to item.code106,
                "paydocnum" to "0",
                "paydocdate" to "0",
                "cor_account" to item.recipientBankAccountNumber,
                "account" to item.recipientAccountNumber,
            ),
            amount = item.amount.toDoubleOrNull() ?: 0.0
        )
    }
}
