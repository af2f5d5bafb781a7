/*
 * Shows benefits in a RecyclerView, picking one of three row layouts per item. updateBenefits
 * stores the style and replaces the list. getItemViewType then picks a layout from the style and
 * each benefit, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches
 * on the holder class. Only main benefit rows receive the constructor's tooltip callback.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.data.models.postbankdbo.model.products_showcase.StyleType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.databinding.ItemExpandableBenefitBinding
import ru.ralveno.products_showcase.databinding.ItemPaymentSystemBinding
import ru.ralveno.products_showcase.databinding.ProductShowcaseItemBenefitBinding
import ru.ralveno.products_showcase.ui.productPage.adapter.viewholders.BenefitViewHolder
import ru.ralveno.products_showcase.ui.productPage.adapter.viewholders.ExpandableBenefitViewHolder
import ru.ralveno.products_showcase.ui.productPage.adapter.viewholders.PaymentViewHolder

internal class BenefitAdapter(
    private val tooltipAction: (tooltip: Tooltip) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by updateBenefits; while it is null or any style other than ACCORDION, the layout
     * is chosen per benefit.
     */
    private var styleType: StyleType? = null
    private val benefits = arrayListOf<Benefit>()

    override fun getItemCount(): Int = benefits.size

    /**
     * ACCORDION makes every row expandable, whatever its wallets. Otherwise a non-null
     * availableWallets gives the payment layout and anything else the main one; for example, style
     * null with wallets present returns PAYMENT_SYSTEM_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (styleType) {
            StyleType.ACCORDION -> EXPANDABLE_BENEFIT_VIEW_TYPE
            else -> {
                val benefit = this.benefits[position]
                if (benefit.availableWallets != null) {
                    PAYMENT_SYSTEM_VIEW_TYPE
                } else {
                    MAIN_BENEFIT_VIEW_TYPE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentViewHolder -> holder.bind(this.benefits[position])
            is BenefitViewHolder -> holder.bind(this.benefits[position], tooltipAction)
            is ExpandableBenefitViewHolder -> holder.bind(this.benefits[position])
        }
    }

    /**
     * Any view type other than payment or expandable, MAIN_BENEFIT_VIEW_TYPE included, falls
     * through to the main benefit layout. Bindings are inflated unattached because RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            PAYMENT_SYSTEM_VIEW_TYPE -> {
                PaymentViewHolder(
                    ItemPaymentSystemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            EXPANDABLE_BENEFIT_VIEW_TYPE -> {
                ExpandableBenefitViewHolder(
                    ItemExpandableBenefitBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            else -> {
                BenefitViewHolder(
                    ProductShowcaseItemBenefitBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }

    /**
     * The style is stored before notifyDataSetChanged because the rebind calls getItemViewType,
     * which reads it. A full-set notification lets every row switch layout when the style changes.
     */
    fun updateBenefits(benefits: List<Benefit>, style: StyleType?) {
        this.styleType = style
        this.benefits.clear()
        this.benefits.addAll(benefits)
        notifyDataSetChanged()
    }

    /**
     * The values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    companion object {
        private const val MAIN_BENEFIT_VIEW_TYPE = 3
        private const val PAYMENT_SYSTEM_VIEW_TYPE = 1
        private const val EXPANDABLE_BENEFIT_VIEW_TYPE = 2
    }
}
