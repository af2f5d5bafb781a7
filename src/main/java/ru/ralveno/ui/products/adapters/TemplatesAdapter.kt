/*
 * Turns payment templates into RecyclerView rows. setItems replaces the stored templates and calls
 * rebuildItems. rebuildItems fills the row list either with loading placeholders or with macro
 * templates and then templates, behind a leading invoices row. Each row's category ordinal is its
 * view type, which onCreateViewHolder maps back to a holder. Clicks go to the TemplatesListener
 * passed in at construction.
 */
package ru.ralveno.ui.products.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.products.TemplateViewEntity
import ru.ralveno.products.databinding.ItemProductsInvoicesBinding
import ru.ralveno.products.databinding.ItemProductsTemplateBinding
import ru.ralveno.products.databinding.ItemProductsTemplateLoadingBinding
import ru.ralveno.ui.products.adapters.viewholders.InvoiceViewEntity
import ru.ralveno.ui.products.adapters.viewholders.InvoiceViewHolder
import ru.ralveno.ui.products.adapters.viewholders.TemplateViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class TemplatesAdapter(private val listener: TemplatesListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows actually displayed, rebuilt from templates and macroTemplates.
     */
    private val items: ArrayList<TemplateViewEntity> = arrayListOf()
    private val templates: ArrayList<Template> = arrayListOf()
    private val macroTemplates: ArrayList<MacroTemplatesModel.MacroTemplate> = arrayListOf()

    companion object

    /**
     * Clears and refills items from the two source lists, then refreshes the whole list. Example:
     * three ordinary templates and no macro templates give four rows, with invoices at 0 and the
     * templates at 1 to 3.
     */
    private fun rebuildItems() {
        items.clear()
        when {
            // Templates marked as loading are shown as placeholders only
            templates.isNotEmpty() && macroTemplates.isEmpty() && templates[0].dashboardCategory == DashboardCategory.LOADING.ordinal -> {
                // Only the first template's category is checked, and there is one placeholder per
                // template, so three loading templates give three placeholder rows and no invoices
                // row.
                repeat(templates.size) {
                    items.add(
                        TemplateViewEntity(
                            category = DashboardCategory.LOADING,
                            template = null,
                            macroTemplate = null,
                            lastPaymentDate = ""
                        )
                    )
                }
                notifyDataSetChanged()
                return
            }
            else -> {
                // Macro templates come before ordinary templates.
                macroTemplates.forEach { macroTemplate ->
                    items.add(
                        TemplateViewEntity(
                            category = DashboardCategory.MACRO_TEMPLATE,
                            macroTemplate = macroTemplate,
                            template = null,
                            lastPaymentDate = macroTemplate.lastPaymentDate
                        )
                    )
                }
                templates.forEach { template ->
                    items.add(
                        TemplateViewEntity(
                            category = DashboardCategory.TEMPLATE,
                            template = template,
                            macroTemplate = null,
                            lastPaymentDate = template.lastUsedDate
                        )
                    )
                }
                // The invoices entry always heads the list
                items.add(0, InvoiceViewEntity(0))
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal is turned back into a category by values() in onCreateViewHolder, so both rely
     * on the same enum order.
     */
    override fun getItemViewType(position: Int) = items[position].category.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading holders match neither check and stay unbound.
        if (holder is TemplateViewHolder) {
            holder.bind(items[position], listener)
        }
        if (holder is InvoiceViewHolder) {
            // The cast assumes that position holds an invoice entity.
            holder.bind(items[position] as InvoiceViewEntity, listener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val category = DashboardCategory.values()[viewType]
        return when (category) {
            DashboardCategory.LOADING -> {
                val binding = ViewUtil.createBinding(parent, ItemProductsTemplateLoadingBinding::inflate)
                LoadingViewHolder(binding)
            }
            DashboardCategory.TEMPLATE, DashboardCategory.MACRO_TEMPLATE -> {
                val binding = ViewUtil.createBinding(parent, ItemProductsTemplateBinding::inflate)
                TemplateViewHolder(binding)
            }
            DashboardCategory.INVOICES_FOR_PAYMENTS -> {
                val binding = ViewUtil.createBinding(parent, ItemProductsInvoicesBinding::inflate)
                InvoiceViewHolder(binding)
            }
            else -> {
                val binding = ViewUtil.createBinding(parent, ItemProductsTemplateBinding::inflate)
                TemplateViewHolder(binding)
            }
        }
    }

    /**
     * An empty list with no macro templates leaves just the invoices row.
     */
    fun setItems(items: List<Template>) {
        templates.clear()
        this.templates.addAll(items)
        rebuildItems()
    }

    /**
     * Rewrites the first row in place, relying on rebuildItems putting the invoices entry at 0;
     * does nothing while the list is empty.
     */
    fun updateInvoiceCount(count: Int) {
        if (items.isNotEmpty()) {
            items[0] = InvoiceViewEntity(count)
            notifyItemChanged(0)
        }
    }
}
