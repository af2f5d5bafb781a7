/*
 * Binds a promo card with a title, an action button and a numbered list of steps in a nested
 * RecyclerView. bindPromo turns each Step into a StepItem numbered by its position and submits the
 * list to the adapter from the IntellijAdapter delegate, which is registered with
 * StepViewHolder.creator() so it can build rows for StepItem's view type. Button clicks go to the
 * caller's lambda.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.config.Step
import ru.ralveno.products.databinding.ItemTariffPlanRateReductionPromoBinding
import ru.ralveno.products.databinding.ItemTariffPlanRateReductionPromoStepBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.createBinding

class TariffPlanRateReductionPromoViewHolder(
    private val binding: ItemTariffPlanRateReductionPromoBinding,
) : RecyclerView.ViewHolder(binding.root) {
    private val adapter by IntellijAdapter(
        StepViewHolder.creator(),
    )

    fun bindPromo(
        header: String?,
        buttonLabel: String?,
        stepList: List<Step>?,
        click: () -> Unit,
    ) = with(binding) {
        titleText.text = header
        actionButton.text = buttonLabel

        recyclerView.adapter = adapter

        val list = mutableListOf<StepViewHolder.StepItem>()
        // Numbering is one-based: steps a and b become items "1." a and "2." b; a null stepList
        // submits an empty list, which clears rows from a previous bind.
        stepList?.forEachIndexed { index, step ->
            list.add(StepViewHolder.StepItem("${index + 1}.", step.text))
        }
        adapter.submitList(list)
        actionButton.setDebouncedClickListener {
            click()
        }
    }

    class StepViewHolder(
        private val binding: ItemTariffPlanRateReductionPromoStepBinding,
    ) : BaseRecyclerViewAdapter.BaseViewHolder<StepViewHolder.StepItem>(binding.root) {
        override fun bind(item: StepItem) {
            super.bind(item)

            with(binding) {
                stepTitle.text = item.dot
                stepDescription.text = item.label
            }
        }

        companion object {
            // Pairs the step view type with the factory that creates its holder
            fun creator() = StepItem.viewType to { parent: ViewGroup ->
                val binding = parent.createBinding(ItemTariffPlanRateReductionPromoStepBinding::inflate)

                StepViewHolder(binding)
            }
        }

        data class StepItem(val dot: String, val label: String) : AdapterType {
            override fun viewType(): Int = viewType

            companion object {
                /**
                 * Set once when the companion is initialized, so every StepItem reports the same
                 * id, which is the key creator() pairs with the StepViewHolder factory.
                 */
                val viewType = AdapterType.nextId()
            }
        }
    }
}
