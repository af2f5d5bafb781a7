/*
 * Binds a POS credit product row on the dashboard from a flat PosCreditItemModel. The delegate
 * writes every field into one ItemPosCreditBinding, which holds two parallel layouts (the plain
 * rows and the "ForCurrencyAccount" rows), and gives both the same title, colour and text sizing.
 * A row tap sends the account key to the supplied callback, or opens the swipe when the item is
 * hidden. The companion creator pairs the model's view type with a factory that inflates the
 * binding.
 */
package ru.ralveno.example.poscredit.ui.delegates

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

/**
 * The binding is held for the life of the delegate, so every call to bind writes over whatever an
 * earlier item left in the same views.
 */
class PosCreditItemDelegate(
    private val binding: ItemPosCreditBinding,
    private val onClick: (AccountKey) -> Unit
) :
    BaseSwipeDelegate<PosCreditItemDelegate.PosCreditItemModel>(binding) {

    /**
     * super.bind runs first, so the base swipe delegate is set up before the click listener that
     * may call openSwipe.
     */
    override fun bind(item: PosCreditItemModel) {
        super.bind(item)
        // A hidden item does not report a click. A tap on it calls openSwipe instead.
        binding.root.setDebouncedClickListener {
            if (!item.isHidden) {
                onClick.invoke(item.accountKey)
            } else {
                openSwipe()
            }
        }
        binding.cardContainer.contentDescription = item.contentDescription

        binding.nameText.text = item.displayName
        binding.headerText.text = item.headerTitle
        IconUtils.loadProductSvg(binding.smallIconImageForCurrencyAccount, item.imageName)
        // Sizes the small currency icon at 20 dp wide by 16 dp high, converted to pixels with the
        // icon's display metrics. requestLayout at the end applies the changed layout params.
        binding.smallIconImageForCurrencyAccount.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.smallIconImageForCurrencyAccount.requestLayout()
        binding.nameTextForCurrencyAccount.text = item.displayName
        // Only a non-null mainSubtitle is written here. The lines near the end of bind show
        // topStatusText and set its text in every case.
        item.mainSubtitle?.let {
            binding.topStatusText.visibility = View.VISIBLE
            binding.topStatusText.text = it
        }

        // init
        binding.secondText.maxLines = 1
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.balanceTextForCurrencyAccount.maxLines = 1
        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        binding.mainTextLine.setMargins(0, 0, 0, 0)
        binding.contentForCurrencyAccount.setMargins(0, 0, 0, 0)
        binding.additionalLine.visibility = View.GONE
        ViewCompat.setElevation(binding.iconImage, 0F)
        binding.additionalIcon.visibility = View.GONE
        binding.additionalInfo.visibility = View.GONE

        // The main icon is drawn at 52 by 36 dp, the larger size, next to the 20 by 16 dp small
        // icon.
        IconUtils.loadProductSvgWithFallback(binding.iconImage, item.imageName)
        binding.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 36f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f, binding.iconImage.context.resources.displayMetrics
        ).toInt()
        binding.iconImage.requestLayout()

        // OK and WAITING differ only in the state drawable and the text colour. A null state and
        // any other value fall into the default branch.
        when (item.mainState) {
            ProductInfoState.OK -> {
                binding.stateIcon.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_state_ok)
                binding.secondText.setTextColorRes(R.color.ok_state_text)
                binding.defaultStateView.visibility = View.GONE
                binding.activeStateText.visibility = View.GONE
                // While collapsed, the masked placeholder replaces the title in the view. The
                // length check below still measures mainTitle itself.
                binding.secondText.text = if (item.collapsed) "••• ••• " else item.mainTitle
                // For example, a 17-character mainTitle gets two lines at 16 dp, while a
                // 16-character one keeps one line at 18 dp and gets a 6 dp top margin.
                when (item.mainTitle.length > 16) {
                    true -> {
                        binding.secondText.maxLines = 2
                        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }

                    false -> binding.mainTextLine.setMargins(0, dpToPx(6, binding.root.context).toInt(), 0, 0)
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.ok_state_text)
                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) "••• ••• " else item.mainTitle
                when (item.mainTitle.length > 16) {
                    true -> {
                        binding.balanceTextForCurrencyAccount.maxLines = 2
                        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }

                    false -> binding.contentForCurrencyAccount.setMargins(0, dpToPx(6, binding.root.context).toInt(), 0, 0)
                }
            }

            ProductInfoState.WAITING -> {
                binding.stateIcon.visibility = View.VISIBLE
                binding.stateIcon.setImageResource(R.drawable.ic_state_waiting)
                binding.secondText.setTextColorRes(R.color.waiting_state_text)
                binding.defaultStateView.visibility = View.GONE
                binding.activeStateText.visibility = View.GONE
                binding.secondText.text = if (item.collapsed) "••• ••• " else item.mainTitle
                when (item.mainTitle.length > 16) {
                    true -> {
                        binding.secondText.maxLines = 2
                        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }

                    false -> binding.mainTextLine.setMargins(0, dpToPx(6, binding.root.context).toInt(), 0, 0)
                }

                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.waiting_state_text)
                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) "••• ••• " else item.mainTitle
                when (item.mainTitle.length > 16) {
                    true -> {
                        binding.balanceTextForCurrencyAccount.maxLines = 2
                        binding.balanceTextForCurrencyAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }

                    false -> binding.contentForCurrencyAccount.setMargins(0, dpToPx(6, binding.root.context).toInt(), 0, 0)
                }
            }

            else -> {
                binding.stateIcon.visibility = View.GONE
                binding.secondText.setTextColorRes(R.color.default_state_text)
                binding.defaultStateView.visibility = View.VISIBLE
                binding.secondText.text = if (item.collapsed) "••• ••• " else item.mainTitle
                when {
                    // activeStateText gets headerTitle only when isActive is true. The setText
                    // near the end of bind then replaces that text with the string resource.
                    item.isActive -> {
                        binding.activeStateText.text = item.headerTitle
                        binding.activeStateText.visibility = View.VISIBLE
                    }

                    else -> binding.activeStateText.visibility = View.GONE
                }
                binding.balanceTextForCurrencyAccount.setTextColorRes(R.color.default_state_text)
                binding.balanceTextForCurrencyAccount.text = if (item.collapsed) "••• ••• " else item.mainTitle
            }
        }

        // The status container shows only when productInfoString and statusColorResId are both
        // non-null. If either is null, one of the two hide calls runs. The icon is optional and is
        // set only when statusIconResId is present.
        item.productInfoString?.let {
            binding.statusContainer.show()
            binding.statusText.text = it
            item.statusIconResId?.let { iconRes -> binding.statusIcon.setImageResource(iconRes) }
            item.statusColorResId?.run {
                binding.statusText.setTextColorRes(this)
            } ?: binding.statusContainer.hide()
        } ?: binding.statusContainer.hide()

        // topStatusText is made visible whether or not mainSubtitle is null, and its text is set
        // to mainSubtitle as given.
        binding.topStatusText.visibility = View.VISIBLE
        binding.topStatusText.text = item.mainSubtitle
        // Waiting for delivery replaces the status text with the fixed string, even when the
        // status container was hidden above.
        if (item.isWaitingForDelivery) binding.statusText.setText(R.string.waiting_for_delivery_status)
        binding.topStatusText.show()

        // Runs after the state branches, so the label always ends up as this resource whatever the
        // branch wrote.
        binding.activeStateText.setText(R.string.active_state_label)
    }

    companion object {
        /**
         * The view-type key comes from the model's companion, so the factory is chosen for exactly
         * the items this delegate can bind. Each created delegate shares the same onClick.
         */
        fun creator(
            onClick: (AccountKey) -> Unit
        ): Pair<Int, (ViewGroup) -> PosCreditItemDelegate> =
            PosCreditItemModel.viewType to {
                PosCreditItemDelegate(it.createBinding(ItemPosCreditBinding::inflate), onClick = onClick)
            }
    }

    /**
     * The model maps its own fields onto the base adapter item: title reads id, container reads
     * modelType and amount reads order.
     */
    data class PosCreditItemModel(
        val displayName: String,
        val headerTitle: String,
        val mainSubtitle: String?,
        val imageName: String,
        val mainState: ProductInfoState?,
        val mainTitle: String,
        val contentDescription: String,
        val isWaitingForDelivery: Boolean,
        val isActive: Boolean,
        val productInfoString: String?,
        @DrawableRes val statusIconResId: Int?,
        @ColorRes val statusColorResId: Int?,
        val accountKey: AccountKey,
        val isHidden: Boolean,
        val archived: Boolean,
        val id: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override val title get() = id
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled is delegated to the isCollapsed property reference, so reading or writing
         * isEnabled reads or writes isCollapsed.
         */
        override var isEnabled by ::isCollapsed

        companion object {
            /**
             * AdapterType.nextId runs once, when the companion is initialised. Every instance and
             * the creator then share this one view type.
             */
            val viewType: Int = AdapterType.nextId()
        }

        override fun viewType(): Int = viewType
    }
}
