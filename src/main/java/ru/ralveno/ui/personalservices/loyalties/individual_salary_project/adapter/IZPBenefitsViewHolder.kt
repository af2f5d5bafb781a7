/*
 * Shows one benefit row in a list: a label, an optional subtitle and an optional catalogue icon,
 * all taken from the IZPBenefit inside IZPBenefitAdapterType. The companion pairs that item type's
 * view type with a factory that inflates IzpBenifitItemBinding, and bind refills the views from
 * the item each time a row is shown.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.products.IZPBenefit
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.IzpBenifitItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setTextOrHide

class IZPBenefitsViewHolder(private val binding: IzpBenifitItemBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<IZPBenefitsViewHolder.IZPBenefitAdapterType>(binding.root) {

    companion object {
        /**
         * Pairs the view type with a lambda that builds a holder for a given parent ViewGroup.
         */
        fun typeAndCreator() = IZPBenefitAdapterType.getViewType() to { it: ViewGroup -> createViewHolder(it) }

        private fun createViewHolder(it: ViewGroup) =
            IZPBenefitsViewHolder(
                it.createBinding(IzpBenifitItemBinding::inflate)
            )
    }

    override fun bind(item: IZPBenefitAdapterType) {
        // The base class's binding runs before the row's own views are filled.
        super.bind(item)

        binding.run {
            secondText.text = item.izpBenefit.label
            itemSubtitle.setTextOrHide(item.izpBenefit.subLabel)

            bindIcon(item)
        }
    }

    private fun bindIcon(item: IZPBenefitAdapterType) {
        binding.run {
            // Hides the icon when imageName is null, yet the load below still runs with the
            // placeholder drawable.
            itemIcon.isVisible = item.izpBenefit.imageName != null
            IconUtils.loadIbCatalogueDrawable(
                itemIcon,
                item.izpBenefit.imageName,
                ContextCompat.getDrawable(context, R.drawable.ic_placeholder)
            )
        }
    }

    data class IZPBenefitAdapterType(
        val izpBenefit: IZPBenefit,
    ) : AdapterType {

        override fun viewType() =
            viewTypeId

        companion object {
            /**
             * Read once from AdapterType.nextId() when the companion is first used, so every
             * benefit item reports this same value.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }
    }
}
