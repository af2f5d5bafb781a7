/*
 * Renders one client fund row in a dashboard list and supplies the adapter entry that creates it.
 * createAdapterEntry pairs the model's view type with a factory that inflates
 * ItemClientFundBinding and wraps it together with the click callback. bind either hides the row
 * when fundCollapsed is set, or resets reused view attributes and then styles the amount texts,
 * icons and status marker according to mainState. It finishes by filling or hiding the optional
 * status block below the row.
 */
package ru.ralveno.example.investments.clientfunds.ui.delegates

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemClientFundBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

/**
 * The row's views are recycled between items, so every attribute that one item's bind changes has
 * to be set again on every later bind.
 */
class ClientFundItemDelegate(
    private val binding: ItemClientFundBinding,
    private val onClick: (AccountKey) -> Unit,
) : BaseSwipeDelegate<ClientFundItemDelegate.ClientFundItemModel>(binding) {

    override fun bind(item: ClientFundItemModel) {
        // A collapsed fund returns before super.bind, so none of the later view setup happens
        // until the item is bound again with fundCollapsed false.
        if (item.fundCollapsed) {
            setItemVisible(false)
            return
        } else {
            setItemVisible(true)
        }
        super.bind(item)

        with(binding) {
            // Hidden funds open the swipe menu instead of the fund details
            root.setDebouncedClickListener {
                if (!item.isHidden) {
                    onClick.invoke(item.accountKey)
                } else {
                    openSwipe()
                }
            }
            layoutTop.contentDescription = item.contentDescription
            footerText.text = item.displayName
            detailText.text = item.headerTitle
            IconUtils.loadProductSvg(smallIconImageForCurrencyAccount, item.imageName)
            // The small icon gets a fixed size of 20 by 16 dp, converted to pixels with the screen
            // density and truncated by toInt; at density 2.0 that is 40 by 32 px.
            smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, iconImage.context.resources.displayMetrics
            ).toInt()
            smallIconImageForCurrencyAccount.requestLayout()
            amountText.text = item.displayName
            item.mainSubtitle?.let {
                dateText.visibility = View.VISIBLE
                dateText.text = it
            }
            // These defaults undo what the OK and WAITING branches may have set for an earlier
            // item: two lines, 16 dp text and a 6 dp top margin.
            secondText.setMaxLines(1)
            secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            balanceTextForCurrencyAccount.setMaxLines(1)
            balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            mainTextLine.setMargins(0, 0, 0, 0)
            contentForCurrencyAccount.setMargins(0, 0, 0, 0)
            iconThird.visibility = View.GONE
            ViewCompat.setElevation(iconImage, 0f)
            iconSecondImage.visibility = View.GONE
            iconSecond.visibility = View.GONE
            IconUtils.loadProductSvg(iconImage, item.imageName)
            // At density 2.0 the main icon becomes 104 px wide and 72 px tall; requestLayout is
            // needed because changing layoutParams fields in place does not trigger a new layout
            // by itself.
            iconImage.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 36f, iconImage.context.resources.displayMetrics
            ).toInt()
            iconImage.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52f, iconImage.context.resources.displayMetrics
            ).toInt()
            iconImage.requestLayout()
            when (item.mainState) {
                ProductInfoState.OK -> {
                    smallIconImage.visibility = View.VISIBLE
                    smallIconImage.setImageResource(R.drawable.ic_status_ok)
                    secondText.setTextColorRes(R.color.status_ok)
                    layoutBottom.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    // When collapsed is set, a fixed placeholder replaces the amount in
                    // secondText. The length check below still uses the real mainTitle.
                    secondText.text = if (item.collapsed) "\u2022\u2022\u2022 \u2022\u2022\u2022 " else item.mainTitle
                    // A title longer than 16 characters, for example 17, wraps onto up to two
                    // lines at 16 dp. A title of 16 characters or fewer stays on one line at 18 dp
                    // and gets a 6 dp top margin instead.
                    if (item.mainTitle.length > 16) {
                        secondText.setMaxLines(2)
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        mainTextLine.setMargins(0, dpToPx(6, root.context).toInt(), 0, 0)
                    }
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.status_ok)
                    // The currency-account balance always shows mainTitle, whatever the value of
                    // collapsed.
                    balanceTextForCurrencyAccount.text = item.mainTitle
                    if (item.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.setMaxLines(2)
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        contentForCurrencyAccount.setMargins(0, dpToPx(6, root.context).toInt(), 0, 0)
                    }
                }
                // Same layout as OK, but with the waiting icon and color; the length rule and the
                // margins behave exactly as in the OK branch.
                ProductInfoState.WAITING -> {
                    smallIconImage.visibility = View.VISIBLE
                    smallIconImage.setImageResource(R.drawable.ic_status_waiting)
                    secondText.setTextColorRes(R.color.status_waiting)
                    layoutBottom.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                    secondText.text = if (item.collapsed) "\u2022\u2022\u2022 \u2022\u2022\u2022 " else item.mainTitle
                    if (item.mainTitle.length > 16) {
                        secondText.setMaxLines(2)
                        secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        mainTextLine.setMargins(0, dpToPx(6, root.context).toInt(), 0, 0)
                    }
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.status_waiting)
                    balanceTextForCurrencyAccount.text = item.mainTitle
                    if (item.mainTitle.length > 16) {
                        balanceTextForCurrencyAccount.setMaxLines(2)
                        balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    } else {
                        contentForCurrencyAccount.setMargins(0, dpToPx(6, root.context).toInt(), 0, 0)
                    }
                }
                else -> {
                    // This branch also handles a null mainState. Only here is the top section
                    // shown, and subtitleText depends on isActive.
                    smallIconImage.visibility = View.GONE
                    secondText.setTextColorRes(R.color.text_primary)
                    layoutBottom.visibility = View.VISIBLE
                    secondText.text = if (item.collapsed) "\u2022\u2022\u2022 \u2022\u2022\u2022 " else item.mainTitle
                    if (item.isActive) {
                        subtitleText.text = item.headerTitle
                        subtitleText.visibility = View.VISIBLE
                    } else {
                        subtitleText.visibility = View.GONE
                    }
                    // No length check happens here, so the balance keeps the one-line, 18 dp
                    // defaults set before the when.
                    balanceTextForCurrencyAccount.setTextColorRes(R.color.text_primary)
                    balanceTextForCurrencyAccount.text = item.mainTitle
                }
            }
            // The status block is shown only when productInfoString is non-null. The container is
            // then hidden again if statusColorResId is null. A null statusIconResId leaves
            // statusIcon with whatever image it already had.
            item.productInfoString?.let {
                statusContainer.show()
                statusText.text = it

                val iconResId = item.statusIconResId
                iconResId?.let { statusIcon.setImageResource(iconResId) }

                val colorResId = item.statusColorResId
                colorResId?.let { statusText.setTextColorRes(colorResId) } ?: statusContainer.hide()
            } ?: run {
                statusContainer.hide()
            }

            // These views are always hidden, and amountText's vertical offset is cleared, so a
            // recycled view does not keep state from another row type.
            iconSeventh.visibility = View.GONE
            layoutExtra.visibility = View.GONE
            amountText.setTranslationY(0f)
        }
    }

    /**
     * Adapter model for one fund row. Because fundCollapsed and isCollapsed are constructor vars
     * of a data class, changing either one also changes the result of equals and hashCode.
     */
    data class ClientFundItemModel(
        val displayName: String,
        val headerTitle: String,
        val mainSubtitle: String?,
        val imageName: String,
        val mainState: ProductInfoState?,
        val mainTitle: String,
        val contentDescription: String,
        val isActive: Boolean,
        val productInfoString: String?,
        val statusIconResId: Int?,
        val statusColorResId: Int?,
        val accountKey: AccountKey,
        val isHidden: Boolean,
        val archived: Boolean,
        val buyNewUrl: String?,
        val id: String,
        var fundCollapsed: Boolean = false,
        val visibilityModel: ChangeInvestitionVisibilityModel,
        val productId: String = "VTB_PIF",
        private val fundId: String,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {

        /**
         * All instances return the single companion value, so every fund row shares one view type.
         */
        override fun viewType() = viewType

        override val container: ContainerType
            get() = modelType

        /**
         * amount exposes the order value, not a monetary figure from the other fields.
         */
        override val amount: Double
            get() = order

        /**
         * isEnabled reads and writes the private isCollapsed flag. Writing it changes only that
         * flag and has no effect on fundCollapsed, which is the flag bind checks.
         */
        override var isEnabled: Boolean
            get() = isCollapsed
            set(value) {
                isCollapsed = value
            }

        /**
         * The title is the two strings joined with no separator; for example, a fundId of "42" and
         * a productId of "X" give "42X".
         */
        override val title: String
            get() = fundId + productId

        companion object {
            /**
             * nextId runs once, when the companion is first initialized, and the result is kept
             * for the rest of the process.
             */
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        private fun createDelegate(
            onClick: (AccountKey) -> Unit,
            parent: ViewGroup,
        ): ClientFundItemDelegate {
            // The binding is inflated against parent through the shared createBinding extension.
            val binding = parent.createBinding(ItemClientFundBinding::inflate)
            return ClientFundItemDelegate(binding, onClick)
        }

        /**
         * Returns a Pair of this row's view type and a factory lambda; the adapter calls the
         * lambda with a parent ViewGroup whenever it needs a new view holder of this type.
         */
        fun createAdapterEntry(
            onClick: (AccountKey) -> Unit,
        ) = ClientFundItemModel.viewType to { parent: ViewGroup -> createDelegate(onClick, parent) }
    }
}
