/*
 * Binds one commission row in a RecyclerView: a title, an amount, an optional status block and an
 * info icon that passes the row's tooltip to a callback. The adapter gets factory's pair of view
 * type id and inflater lambda, uses it to build holders, and then calls bind with a
 * TermsCardCommissionAdapterType whose fields set every view.
 */
package ru.ralveno.ui.terms_of_service.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.product.commission.CommissionTooltip
import ru.ralveno.products.databinding.ProductsTermCardCommissionItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TermsCardCommissionViewHolder(
    private val binding: ProductsTermCardCommissionItemBinding,
    private val listener: (CommissionTooltip) -> Unit
) :
    BaseRecyclerViewAdapter.BaseViewHolder<TermsCardCommissionViewHolder.TermsCardCommissionAdapterType>(binding.root) {
    override fun bind(item: TermsCardCommissionAdapterType) {
        super.bind(item)

        binding.textView1.text = item.commissionTitle
        binding.textView2.text = item.commissionAmountValue

        // The status container depends only on statusVisibility. Text, color and icon are set only
        // when statusText is non-null, so with null text a reused holder keeps whatever those
        // views already showed.
        binding.linearLayout.visibility = if (item.statusVisibility) View.VISIBLE else View.GONE
        item.statusText?.also { statusText ->
            binding.textView3.apply {
                text = statusText
                // statusColor and statusIcon are resource ids resolved through the view's context,
                // so they must point to real resources. They are read only when statusText is set.
                setTextColor(ContextCompat.getColor(context, item.statusColor))
            }
            binding.imageView2
                .setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, item.statusIcon)
                )
        }
        binding.imageView1.apply {
            // The icon is hidden when there is no tooltip. The click handler checks tooltip again
            // and calls listener only with a non-null value.
            visibility = if (item.tooltip != null) View.VISIBLE else View.GONE
            setDebouncedClickListener {
                item.tooltip?.also(listener)
            }
        }
    }

    data class TermsCardCommissionAdapterType(
        val commissionTitle: String,
        val commissionAmountValue: String,
        val statusVisibility: Boolean,
        val statusText: String?,
        @DrawableRes val statusIcon: Int,
        @ColorRes val statusColor: Int,
        val tooltip: CommissionTooltip?
    ) : AdapterType {

        companion object {
            /**
             * The id is drawn once, when the companion is first initialised, so every item of this
             * type reports the same view type.
             */
            private val viewTypeId = AdapterType.nextId()
            fun typeId() = viewTypeId
        }

        override fun viewType(): Int = viewTypeId
    }

    companion object {
        /**
         * Returns a Pair of the view type id and a lambda from ViewGroup to holder. Every holder
         * it creates shares the same listener.
         */
        fun factory(listener: (CommissionTooltip) -> Unit) =
            TermsCardCommissionAdapterType.typeId() to { parent: ViewGroup ->
                parent.createBinding(
                    ProductsTermCardCommissionItemBinding::inflate
                )
                    .run {
                        TermsCardCommissionViewHolder(this, listener)
                    }
            }
    }
}
