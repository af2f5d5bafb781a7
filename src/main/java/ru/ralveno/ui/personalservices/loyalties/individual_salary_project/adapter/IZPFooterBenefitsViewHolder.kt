/*
 * Shows a single footer line of plain text in the benefits list. The companion supplies the view
 * type and an inflating factory, and bind writes the string from IZPFooterBenefitsAdapterType into
 * textView.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter

import android.view.ViewGroup
import ru.ralveno.personalservices.databinding.IzpFooterBenefitItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class IZPFooterBenefitsViewHolder(private val binding: IzpFooterBenefitItemBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<IZPFooterBenefitsViewHolder.IZPFooterBenefitsAdapterType>(binding.root) {

    companion object {
        fun typeAndCreator() = IZPFooterBenefitsAdapterType.getViewType() to { it: ViewGroup -> createViewHolder(it) }

        private fun createViewHolder(it: ViewGroup) =
            IZPFooterBenefitsViewHolder(
                it.createBinding(IzpFooterBenefitItemBinding::inflate)
            )
    }

    override fun bind(item: IZPFooterBenefitsAdapterType) {
        super.bind(item)

        binding.textView.text = item.izpFooterBenefit
    }

    /**
     * Being a data class, two footers holding the same string compare equal.
     */
    data class IZPFooterBenefitsAdapterType(
        val izpFooterBenefit: String,
    ) : AdapterType {

        override fun viewType() =
            viewTypeId

        companion object {
            /**
             * Fixed for the class when the companion initializes; viewType and getViewType both
             * return it.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }

    }
}
