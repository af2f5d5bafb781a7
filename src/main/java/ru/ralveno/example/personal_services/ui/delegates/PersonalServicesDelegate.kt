/*
 * Binds the personal services dashboard item as a horizontal nested list and turns item taps into
 * listener callbacks chosen by service type. The nested model is the dashboard item this holder
 * displays, and creator pairs that model's view type with a factory so a dashboard adapter can
 * build this holder for it.
 */
package ru.ralveno.example.personal_services.ui.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.personalservices.PersonalService
import ru.ralveno.data.models.personalservices.PersonalServiceType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.personal_services.ui.PersonalServicesListener
import ru.ralveno.products.databinding.ItemPersonalServicesBinding
import ru.ralveno.ui.products.adapters.PersonalServicesAdapter
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.ViewUtil

class PersonalServicesDelegate(
    private val binding: ItemPersonalServicesBinding,
    private val listener: PersonalServicesListener
) : BaseRecyclerViewAdapter.BaseViewHolder<PersonalServicesDelegate.PersonalServicesModel>(binding.root) {

    /**
     * Both the adapter and the decoration are created once per holder and reused across rebinds.
     */
    private val adapter by lazy { PersonalServicesAdapter() }
    private val decoration by lazy {
        SpaceDividerItemDecoration(
            binding.rvServices.context,
            RecyclerView.HORIZONTAL,
            true,
            ViewUtil.dpToPx(16)
        )
    }

    override fun bind(item: PersonalServicesModel) {
        super.bind(item)
        binding.rvServices.adapter = adapter
        // Holders are rebound on recycling, so this check keeps the 16dp spacing decoration from
        // being stacked again each time; any decoration already present also skips it.
        if (binding.rvServices.itemDecorationCount < 1) {
            binding.rvServices.addItemDecoration(decoration)
        }
        adapter.setItems(item.getItems())
        // The click handler is replaced on every bind; service types other than the four listed do
        // nothing.
        adapter.setOnItemClickListener { item ->
            when (item.type) {
                PersonalServiceType.LOYALTY_LIST -> listener.onLoyaltyListClicked()
                PersonalServiceType.PENSION -> listener.onPensionClicked()
                PersonalServiceType.OPEN_ACCOUNT -> listener.onOpenAccountClicked()
                PersonalServiceType.IZP -> listener.onIzpClicked()
                else -> Unit
            }
        }
    }

    data class PersonalServicesModel(
        private val items: List<PersonalService>,
        private val inaccessibilityMessage: String? = null,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false
    ) : BaseDashboardAdapterItem() {

        override val container get() = modelType

        /**
         * The base item's amount carries the display order here.
         */
        override val amount: Double get() = order

        override val title get() = "personalServices"

        /**
         * isEnabled is backed by isCollapsed: reading returns the stored flag and assigning stores
         * the new value, defaulting to false.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(collapsed) {
            isCollapsed = collapsed
        }

        override fun viewType() = viewTypeValue

        fun getInaccessibilityMessage() = inaccessibilityMessage

        fun getItems() = items

        companion object {
            /**
             * Drawn once when the companion initializes, so every model instance and creator
             * report the same view type id.
             */
            private val viewTypeValue = AdapterType.nextId()
            fun getViewType() =
                viewTypeValue
        }
    }

    companion object {
        /**
         * Returns the view type paired with a factory that inflates the item binding against the
         * given parent and wires in the listener.
         */
        fun creator(listener: PersonalServicesListener) =
            Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<out BaseDashboardAdapterItem>>(
                PersonalServicesModel.getViewType(),
                {
                    PersonalServicesDelegate(
                        ViewUtil.createBinding(it, ItemPersonalServicesBinding::inflate),
                        listener
                    )
                }
            )
    }
}
