/*
 * Shows a bottom sheet with a card's title, description, footer text and a list of benefits,
 * filled in from values the newInstance factory stores on the instance before the dialog is shown.
 * When the view is created, it copies those values into the bound layout, sorts the benefits and
 * submits them to a recycler adapter. The close button dismisses the sheet.
 */
package ru.ralveno.card_order.ui.card_reissue.dialog

import ru.ralveno.ui.recyclerview.AdapterType
import android.os.Bundle
import android.view.View
import ru.ralveno.card_order.databinding.DialogAboutCardBinding
import ru.ralveno.card_order.ui.card_reissue.adapter.benefit_adapter.BenefitItemViewHolder
import ru.ralveno.data.models.card_order.ReissueBenefit
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Диалог с информацией о карте
 */
class AboutCardBottomSheetDialog :
    BaseBottomSheetDialog<DialogAboutCardBinding>(DialogAboutCardBinding::inflate) {

    /**
     * Each text field left null keeps whatever text the layout already shows, because
     * onViewCreated only assigns non-null values.
     */
    private var title: String? = null
    private var description: String? = null
    private var footerInfo: String? = null
    /**
     * A null list leaves the recycler empty, since nothing is submitted.
     */
    private var benefits: List<ReissueBenefit>? = emptyList()

    /**
     * Built by IntellijAdapter from the benefit view holder's type creator, so it renders
     * BenefitAdapterType items.
     */
    private val benefitsAdapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        BenefitItemViewHolder.getTypeCreator()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title?.let { titleTextView.text = it }
            description?.let { descriptionTextView.text = it }
            footerInfo?.let { footerInfoTextView.text = it }

            benefitsRecyclerView.adapter = benefitsAdapter

            // Benefits are sorted by ascending order before wrapping. For example, orders 3, 1, 2
            // are shown as 1, 2, 3.
            benefits
                ?.sortedBy { it.order }
                ?.map(BenefitItemViewHolder::BenefitAdapterType)
                ?.let(benefitsAdapter::submitList)

            ViewUtil.setOnDebounceClickListener(closeButton) { dismissDialog() }
        }
    }

    private fun dismissDialog() {
        // Allowing state loss avoids an exception if the close happens after the host state is
        // saved.
        dismissAllowingStateLoss()
    }

    companion object {

        fun newInstance(
            title: String,
            description: String?,
            listBenefits: List<ReissueBenefit>?,
            footerInfo: String?
        ): AboutCardBottomSheetDialog {
            // The fields are assigned on the instance itself, so they must be set before the
            // dialog is shown and onViewCreated reads them.
            return AboutCardBottomSheetDialog().apply {
                this@apply.title = title
                this@apply.description = description
                this@apply.benefits = listBenefits
                this@apply.footerInfo = footerInfo
            }
        }
    }
}
