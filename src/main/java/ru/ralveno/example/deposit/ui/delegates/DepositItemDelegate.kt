/*
 * Renders one deposit row in a swipeable dashboard list and defines the row's model. The companion
 * yields a view type paired with a factory that inflates the row binding into the parent and
 * attaches the listener. bind fills the texts, picks the status icon and colour, and sends taps
 * either to the listener or to openSwipe, depending on whether the item is hidden. The model
 * supplies the view type, title, container and amount that the base adapter item exposes.
 */
package ru.ralveno.example.deposit.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.deposit.ui.DepositListener
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardDepositBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

class DepositItemDelegate(

    private val binding: ItemDashboardDepositBinding,

    private val listener: DepositListener

) : BaseSwipeDelegate<DepositItemDelegate.DepositItemModel>(binding) {

    companion object {

        /**
         * The view type comes from the model's companion, so delegates built here match the models
         * that report it.
         */
        fun delegateFor(listener: DepositListener): Pair<Int, (ViewGroup) -> DepositItemDelegate> =

            DepositItemModel.getViewType() to { parent: ViewGroup -> createDelegate(listener, parent) }

        private fun createDelegate(listener: DepositListener, parent: ViewGroup): DepositItemDelegate =

            DepositItemDelegate(parent.createBinding(ItemDashboardDepositBinding::inflate), listener)

    }

    override fun bind(item: DepositItemModel) {

        // The base swipe binding runs before the row-specific content is set.
        super.bind(item)

        binding.constraintLayout1.setDebouncedClickListener {

            // A visible item routes through the listener, while a hidden one only calls openSwipe.
            if (!item.isHidden) listener.onDepositItemClick(item) else openSwipe()

        }

        binding.textView3.text = item.displayName

        // A collapsed item shows a fixed masked placeholder instead of mainString.
        binding.textView2.text = if (item.collapsed) "••• ••• " else item.mainString

        binding.textView5.text = item.mainSubtitle

        binding.textView4.text = item.headerTitle

        binding.statusText.text = item.statusString

        val statusIcon = binding.statusIcon

        val statusText = binding.statusText

        // The icon and status text are shown only when statusString has non-whitespace content.
        statusIcon.setVisible(item.statusString.isNotBlank())

        statusText.setVisible(item.statusString.isNotBlank())

        when (item.statusState) {

            // Null sets no icon or colour, so both keep whatever an earlier bind put on the view.
            null -> Unit

            ProductInfoState.OK -> {

                statusIcon.setImageResource(R.drawable.shield_ok)

                statusText.setTextColorRes(R.color.status_ok)

            }

            ProductInfoState.WAITING -> {

                statusIcon.setImageResource(R.drawable.shield_wait)

                statusText.setTextColorRes(R.color.status_waiting)

            }

            ProductInfoState.ALERT -> {

                statusIcon.setImageResource(R.drawable.shield_alert)

                statusText.setTextColorRes(R.color.status_alert)

            }

            ProductInfoState.INFO -> {

                statusIcon.setImageResource(R.drawable.shield_info)

                statusText.setTextColorRes(R.color.status_info)

            }

            // Expired and warning states share the warning shield and colour.
            ProductInfoState.EXPIRED, ProductInfoState.WARNING -> {

                statusIcon.setImageResource(R.drawable.shield_warning)

                statusText.setTextColorRes(R.color.status_warning)

            }

            // Blocked reuses the alert colour but pairs it with the cross shield.
            ProductInfoState.BLOCKED -> {

                statusIcon.setImageResource(R.drawable.shield_cross)

                statusText.setTextColorRes(R.color.status_alert)

            }

            ProductInfoState.TEMPORARILY_BLOCKED -> {

                statusIcon.setImageResource(R.drawable.shield_bang)

                statusText.setTextColorRes(R.color.status_temporarily_blocked)

            }

            ProductInfoState.NOTIFICATION -> {

                statusIcon.setImageResource(R.drawable.shield_news)

                statusText.setTextColorRes(R.color.status_notification)

            }

        }

    }

    data class DepositItemModel(

        val accountKey: AccountKey,

        val id: String,

        val displayName: String,

        val headerTitle: String,

        private val imageName: String,

        val mainString: String,

        private val mainState: ProductInfoState?,

        val mainSubtitle: String,

        val statusState: ProductInfoState?,

        val statusString: String,

        val isHidden: Boolean,

        val isArchived: Boolean,

        val modelType: ContainerType,

        val order: Double,

        var isCollapsed: Boolean = false,

    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled delegates to isCollapsed, so reading or writing either one reads or writes the
         * same backing value.
         */
        override var isEnabled by ::isCollapsed

        companion object {

            fun getViewType(): Int = VIEW_TYPE

            /**
             * Assigned once when the companion is initialized, so every DepositItemModel reports
             * the same view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

        }

        /**
         * The id doubles as the title.
         */
        override val title: String
            get() = id

        override fun viewType(): Int = VIEW_TYPE

    }
}
