/*
 * Shows one middle step of the list as text taken from an IZPStep. The companion pairs
 * IZPMiddleStepsAdapterType's view type with a factory inflating IzpMiddleStepItemBinding, and
 * bind copies the step's text into textView.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter

import android.view.ViewGroup
import ru.ralveno.data.models.products.IZPStep
import ru.ralveno.personalservices.databinding.IzpMiddleStepItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class IZPMiddleStepsViewHolder(private val binding: IzpMiddleStepItemBinding) :
    BaseRecyclerViewAdapter.BaseViewHolder<IZPMiddleStepsViewHolder.IZPMiddleStepsAdapterType>(binding.root) {

    companion object {
        fun typeAndCreator() = IZPMiddleStepsAdapterType.getViewType() to { it: ViewGroup -> createViewHolder(it) }

        private fun createViewHolder(it: ViewGroup) =
            IZPMiddleStepsViewHolder(
                it.createBinding(IzpMiddleStepItemBinding::inflate)
            )
    }

    override fun bind(item: IZPMiddleStepsAdapterType) {
        // The base class's binding runs before the step text is written.
        super.bind(item)

        binding.textView.text = item.izpStep.text
    }

    data class IZPMiddleStepsAdapterType(
        val izpStep: IZPStep,
    ) : AdapterType {

        override fun viewType() =
            viewTypeId

        companion object {
            /**
             * Taken once per class from AdapterType.nextId(), so all step items share this one
             * view type.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }
    }
}
