/*
 * Shows a nested list of product cards inside one row of the detailed screen by passing the given
 * containers to a fresh ProductsAdapter. The holder is that adapter's ProductsListener. Of all the
 * callbacks, only onContainerHide does anything: it passes the hidden container back to the
 * listener stored by bind.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.databinding.ItemDetailedCardsBinding
import ru.ralveno.ui.detailed.adapter.CustomLinearLayoutManager
import ru.ralveno.ui.products.adapters.ProductsAdapter
import ru.ralveno.ui.products.adapters.ProductsListener

/**
 * Класс декорации карт РЭ, как элементов списка
 * на экране информации о продукте
 */
class CardsViewHolder(private val binding: ItemDetailedCardsBinding) : RecyclerView.ViewHolder(binding.root),
        ProductsListener {
    
    /**
     * Set by bind and read by onContainerHide, so bind must run before the inner adapter can
     * report a hide.
     */
    lateinit var listener: (BaseContractContainer<*>) -> Unit
    
    fun bind(list: List<BaseContainer>, listener: (BaseContractContainer<*>) -> Unit) {
        this.listener = listener
        // A new layout manager and adapter are created on every bind, so nothing from an earlier
        // bind's list carries over to a recycled holder.
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(binding.root.context)
        val adapter = ProductsAdapter(this, false, false)
        binding.recyclerView.adapter = adapter
        // toSet() drops duplicate containers. No applications or additional products are passed.
        adapter.buildProducts(
                list = list.filterIsInstance<BaseModelContainer<*>>().toSet(),
                listApplications = setOf(),
                listAdditional = setOf()
        )
    }
    
    /**
     * This callback and every other one below except onContainerHide has an empty body, so those
     * events from the nested list stop at this holder.
     */
    override fun onContainerRefresh(model: BaseContainer) {
    }
    
    override fun onHeaderClick(type: HeaderType) {
    }
    
    /**
     * Turns the inner adapter's hide event into a call to the listener saved by the latest bind.
     */
    override fun onContainerHide(model: BaseContainer) {
        listener.invoke(model as BaseContractContainer<*>)
    }
    
    override fun onContractClick(model: BaseContractContainer<*>) {
    }
    
    override fun onContainerOpen(model: BaseContainer) {
    }
    
    override fun onContractIdClick(contractId: String) {
    }
    
    override fun onContainerPay(model: BaseContainer) {
    }
    
    override fun onContainerSettings(model: BaseContainer) {
    }
    
    override fun onUrlClick(url: String) {
    
    }
}
