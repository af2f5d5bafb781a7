/*
 * Builds a grouped product list for a picker from a flat list of model containers, with a header
 * row before each non-empty product group and one selected item. setItems sorts the containers
 * into fixed groups and stores a single list that mixes header titles and containers, telling them
 * apart by view type. The view-type ordinal carries each row's kind from getItemViewType to
 * onCreateViewHolder. Row taps and clearSelection update the selectedItem held by the base class,
 * and every change redraws the whole list.
 */
package ru.ralveno.ui.timeline.filter.simple.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.ui.widgets.itempicker.adapter.BaseItemPickerAdapter
import ru.ralveno.ui.widgets.itempicker.adapter.ViewType
import ru.ralveno.ui.widgets.itempicker.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.widgets.itempicker.adapter.viewholders.ItemViewHolder

internal class ProductsAdapter : BaseItemPickerAdapter() {

    /**
     * Holds both header rows (value is a String title) and product rows (value is a container);
     * onBindViewHolder casts on that basis.
     */
    private val items = ArrayList<ListItem>()

    fun setItems(
        contractContainers: List<BaseModelContainer<*>>,
        currentContainer: BaseModelContainer<*>?
    ) {
        // Clearing first matters because addHeader reads itemCount to decide which header is the
        // first one.
        items.clear()

        val accountsAndDebitCards = arrayListOf<ListItem>()
        val creditCards = arrayListOf<ListItem>()
        val loans = arrayListOf<ListItem>()
        val mfoLoans = arrayListOf<ListItem>()
        val deposits = arrayListOf<ListItem>()
        val goals = arrayListOf<ListItem>()

        contractContainers.forEach {
            when (it.modelType) {
                ContainerType.MASTER_ACCOUNT,
                ContainerType.MASTER_ACCOUNT_CARD,
                ContainerType.ACCOUNT,
                ContainerType.CURRENCY_ACCOUNT,
                ContainerType.CURRENCY_ACCOUNT_CARD -> {
                    accountsAndDebitCards.add(ListItem(ViewType.PRODUCT, it))
                }
                // Debit cards and wallets go with accounts, the rest with credit cards
                ContainerType.CARD -> {
                    if ((it as ContractCardContainer).isDebitCard) {
                        accountsAndDebitCards.add(ListItem(ViewType.PRODUCT, it))
                    } else {
                        creditCards.add(ListItem(ViewType.PRODUCT, it))
                    }
                }
                ContainerType.WALLET -> {
                    if ((it as WalletContainer).isDebitCard) {
                        accountsAndDebitCards.add(ListItem(ViewType.PRODUCT, it))
                    } else {
                        creditCards.add(ListItem(ViewType.PRODUCT, it))
                    }
                }
                ContainerType.LOAN -> loans.add(ListItem(ViewType.PRODUCT, it))
                ContainerType.MFO_LOAN -> mfoLoans.add(ListItem(ViewType.PRODUCT, it))
                ContainerType.DEPOSIT -> deposits.add(ListItem(ViewType.PRODUCT, it))
                ContainerType.GOAL -> goals.add(ListItem(ViewType.PRODUCT, it))
                else -> {}
            }
        }

        // Groups are emitted in this fixed order and empty groups get no header. For example, only
        // loans and goals give [FIRST_HEADER, loans…, HEADER, goals…].
        if (accountsAndDebitCards.isNotEmpty()) {
            addHeader(this, "Счета и дебетовые карты")
            items.addAll(accountsAndDebitCards)
        }

        if (creditCards.isNotEmpty()) {
            addHeader(this, "Кредитные карты")
            items.addAll(creditCards)
        }

        if (loans.isNotEmpty()) {
            addHeader(this, "Кредиты")
            items.addAll(loans)
        }

        if (mfoLoans.isNotEmpty()) {
            addHeader(this, "Займы")
            items.addAll(mfoLoans)
        }

        if (deposits.isNotEmpty()) {
            addHeader(this, "Вклады")
            items.addAll(deposits)
        }

        if (goals.isNotEmpty()) {
            addHeader(this, "Цели")
            items.addAll(goals)
        }

        // Set after the rows are rebuilt, so the onBindViewHolder pass triggered by
        // notifyDataSetChanged marks the matching row.
        selectedItem = currentContainer

        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItem = null

        // Unlike selection through a row tap, clearing also fires the base class's onSelected
        // callback.
        onSelected?.invoke()

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is turned back into a ViewType in onCreateViewHolder, so both methods must
        // use the same enum order.
        return getItem(position).viewType.ordinal
    }

    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // indexOf matches by equality with the stored container and returns -1 when no row equals
        // it.
        selectedItem?.let { recyclerView.scrollToPosition(indexOf(it)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewType.values()[viewType].viewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindTitle(getItem(position).value as String)
            }
            is ItemViewHolder -> {
                // The recycled holder's old listener is removed before binding and a fresh one is
                // attached afterwards, so the listener is not active while bind runs.
                holder.setOnContractSelected(null)

                val item = getItem(position).value as BaseContractContainer<*>
                // Selection is matched by uuid here, while indexOf uses plain equality.
                val isSelected = isSameContract(item, selectedItem as? BaseContractContainer<*>)

                if (isSelected) {
                    // This fires on every bind of the selected row, including rebinds after each
                    // notifyDataSetChanged.
                    onItemClick?.invoke()
                }

                // The last flag is false only for the final row in the whole list.
                holder.bind(item, isSelected, position < itemCount - 1)
                holder.setOnContractSelected { onContractSelected(it) }
            }
        }
    }

    private fun isSameContract(
        contract1: BaseContractContainer<*>,
        contract2: BaseContractContainer<*>?
    ): Boolean {
        return contract1.uuid == contract2?.uuid
    }

    private fun indexOf(item: BaseModelContainer<*>): Int {
        items.forEachIndexed { index, listItem ->
            if (listItem.value == item) {
                return index
            }
        }

        return -1
    }

    private fun onContractSelected(contract: BaseContractContainer<*>) {
        // Selecting a row only updates the selection and redraws; it does not call onSelected.
        selectedItem = contract

        notifyDataSetChanged()
    }

    companion object {

        private fun addHeader(adapter: ProductsAdapter, title: String) {
            // This is FIRST_HEADER only when the list is still empty, which is the first non-empty
            // group after setItems clears the list.
            val type = if (adapter.itemCount == 0) {
                ViewType.FIRST_HEADER
            } else {
                ViewType.HEADER
            }

            adapter.items.add(ListItem(type, title))
        }
    }
}
