/*
 * Binds one POS credit application row for a RecyclerView: title, amount, status block, action
 * button and logo. createDelegate pairs the item's view type id with a factory that inflates the
 * binding, so an adapter can build holders by view type. The row and the button both pass clickUrl
 * to the same callback. The nested data class maps item fields onto BaseDashboardAdapterItem's
 * properties.
 */
package ru.ralveno.example.applications.poscredit.ui.delegates

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditApplicationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PosCreditApplicationItemDelegate(
        private val binding: ItemPosCreditApplicationBinding,
        private val onClick: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<PosCreditApplicationItemDelegate.PosCreditApplicationItemAdapterType>(binding.root) {

    override fun bind(item: PosCreditApplicationItemAdapterType) {
        super.bind(item)
        binding.root.setDebouncedClickListener { onClick.invoke(item.clickUrl) }
        binding.tvPosOfferTitle.text = item.textNameApplication
        binding.secondText.text = item.textAmount
        binding.layout15.isVisible = item.statusVisibility

        binding.btnAction.setDebouncedClickListener { onClick.invoke(item.clickUrl) }
        // setTitleOrGone runs after isVisible, so any visibility change it makes wins.
        binding.btnAction.isVisible = item.buttonAcceptApplicationVisibility
        binding.btnAction.setTitleOrGone(item.buttonAcceptApplicationText)

        IconUtils.loadWebposProductImage(
                view = binding.ivLogo,
                imageName = item.imageName,
                defaultImage = ContextCompat.getDrawable(itemView.context, R.drawable.bg_product_icon_fallback) as GradientDrawable
        )
    }

    companion object {
        fun createDelegate(
                onClick: (String) -> Unit
        ): Pair<Int, (ViewGroup) -> PosCreditApplicationItemDelegate> =
                PosCreditApplicationItemAdapterType.viewType to { parent: ViewGroup ->
                    PosCreditApplicationItemDelegate(
                            parent.createBinding(ItemPosCreditApplicationBinding::inflate),
                            onClick)
                }
    }

    data class PosCreditApplicationItemAdapterType(
            private val applicationId: String,
            val textNameApplication: String,
            val textAmount: String,
            val statusVisibility: Boolean,
            val buttonAcceptApplicationVisibility: Boolean,
            val buttonAcceptApplicationText: String?,
            val imageName: String,
            val clickUrl: String,
            private val modelType: ContainerType,
            private val order: Double,
            var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {
        /**
         * Delegating to the property reference makes every read or write of isEnabled go to
         * isCollapsed.
         */
        override var isEnabled by ::isCollapsed

        override val container: ContainerType get() {
            return modelType
        }

        override val amount: Double get() {
            return order
        }

        /**
         * title returns the application id, not the displayed textNameApplication.
         */
        override val title: String get() {
            return this.applicationId
        }

        companion object {
            /**
             * The id is assigned once, when the companion is initialised. It is shared by every
             * instance and by createDelegate, which keeps viewType() and the factory key equal.
             */
            val viewType = AdapterType.nextId()
        }

        override fun viewType(): Int = viewType
    }
}
