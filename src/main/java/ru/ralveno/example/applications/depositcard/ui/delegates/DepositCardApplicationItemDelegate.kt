/*
 * Binds one debit card application item model into an inflated row and sends its three click
 * targets to callbacks supplied from outside. The nested data class carries display values that
 * are already resolved, together with the source application. It exposes these values to the
 * dashboard base item through overridden properties. The companion pairs the item's view type with
 * a lambda that inflates the binding for a parent ViewGroup and builds a holder, so an adapter can
 * pick the factory by view type.
 */
package ru.ralveno.example.applications.depositcard.ui.delegates

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDebitCardApplicationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * адаптер для показа инфы о кард аппликейшене
 */
class DepositCardApplicationItemDelegate(
    private val binding: ItemDebitCardApplicationBinding,
    private val onClick: (application: DebitCardApplication) -> Unit,
    private val onHideButtonClick: (delegate: DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType) -> Unit,
    private val onActivationClick: (application: DebitCardApplication) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType>(binding.root) {
    /**
     * привязывает данные из [item] к экрану
     * @param item - данные для заполнения UI
     */
    override fun bind(item: DepositCardApplicationItemAdapterType) {
        super.bind(item)
        // When the title or status text is null, setText is skipped rather than cleared, so the
        // recycled view keeps the text it showed before.
        item.titleText?.let { binding.titleText.setText(it) }
        binding.iconView.setImageResource(item.icon)
        item.statusText?.let { binding.statusText.setText(it) }
        // statusTextColor is passed through ContextCompat.getColor, so it must hold a color
        // resource id and not a raw ARGB value.
        binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, item.statusTextColor))
        // A null payIcon clears the image.
        binding.payIconImage.setImageDrawable(item.payIcon?.let {
            ContextCompat.getDrawable(itemView.context, it)
        })
        // IconUtils receives imageName, which may be null, along with the placeholder resource to
        // use as its default.
        IconUtils.loadProductFullImage(
            view = binding.iconImage,
            imageName = item.imageName,
            defaultImageRes = R.drawable.product_image_placeholder
        )
        // Both visibilities are stored as View visibility constants, so the mapper decides which
        // buttons appear.
        binding.itemHideButton.visibility = item.buttonHideVisibility
        binding.activateButton.visibility = item.buttonActivateVisibility
        // The listeners are reassigned on every bind, so a recycled holder reports the item it
        // currently shows.
        binding.activateButton.setDebouncedClickListener {
            onActivationClick(item.application)
        }
        binding.itemHideButton.setDebouncedClickListener {
            onHideButtonClick(item)
        }
        itemView.setDebouncedClickListener {
            onClick(item.application)
        }
    }

    /**
     * Equality and copy cover every constructor property, including the mutable isCollapsed flag.
     */
    data class DepositCardApplicationItemAdapterType(
        val titleText: String?,
        @DrawableRes val icon: Int,
        val statusText: String?,
        val statusTextColor: Int,
        @DrawableRes val payIcon: Int?,
        val imageName: String?,
        val buttonHideVisibility: Int,
        val buttonActivateVisibility: Int,
        val clickUrl: String,
        val applicationId: String,
        val application: DebitCardApplication,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled delegates to isCollapsed through a property reference, so reading or writing
         * either property uses the same backing value.
         */
        override var isEnabled by ::isCollapsed
        /**
         * title returns the application id rather than titleText, so base-class logic that uses
         * title sees the id.
         */
        override val title: String
            get() = applicationId

        override fun viewType(): Int = getViewType()

        companion object {
            // AdapterType.nextId runs once, when the companion is initialised, so every instance
            // shares one view type.
            private val VIEW_TYPE: Int = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }
    }

    companion object {
        /**
         * ассоциирует класс с тем как создавать view holder
         */
        fun createDelegateFactory(
            onClick: (application: DebitCardApplication) -> Unit,
            onHideButtonClick: (delegate: DepositCardApplicationItemAdapterType) -> Unit,
            onActivationClick: (application: DebitCardApplication) -> Unit
        ) = Pair(
            DepositCardApplicationItemAdapterType.getViewType(),
            { it: ViewGroup ->
                DepositCardApplicationItemDelegate(
                    it.createBinding(
                        ItemDebitCardApplicationBinding::inflate
                    ),
                    onClick,
                    onHideButtonClick,
                    onActivationClick
                )
            }
        )
    }
}
