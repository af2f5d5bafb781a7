/*
 * Binds a conditional-payment progress row with a title, a caption, a progress bar with text under
 * it, and a details button that hands the whole item to a click callback. bind first fills the
 * text and progress, then shows or hides the progress parts depending on lpNeedOborot, and last
 * sets the button listener. factory pairs the item's view type id with a lambda that inflates the
 * binding and builds this holder. Of the item's fields, bind reads only title, description,
 * progress, progressDescription and lpNeedOborot; the rest reach the callback inside the item.
 */
package ru.ralveno.ui.terms_of_service.adapter

import android.view.View
import android.view.ViewGroup
import java.util.Date
import ru.ralveno.products.databinding.ProductsTermConditionalPaymentProgressItemBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * ViewHolder прогрсс-бара для условного платежа.
 *
 * @property binding - вью
 *
 * @property itemClickListener - клик по кнопке детализации
 *
 */
class TermsConditionalPaymentProgressViewHolder(
    private val binding: ProductsTermConditionalPaymentProgressItemBinding,
    private val itemClickListener: (TermsConditionalPaymentProgressAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<TermsConditionalPaymentProgressViewHolder.TermsConditionalPaymentProgressAdapterType>(
    binding.root
) {

    override fun bind(item: TermsConditionalPaymentProgressAdapterType) {
        super.bind(item)

        with(binding.progressBlock) {
            titleView.text = item.title
            captionView.text = item.description
            // toInt truncates the Double, so 99.7 shows as 99 on the bar.
            setProgress(item.progress.toInt())
            // At 100 or more the bottom text is cleared, so a reached goal shows no progress
            // description.
            bottomView.text =
                if (item.progress >= 100.0) {
                    null
                } else item.progressDescription
        }

        // детали прогресса показываются только при ненулевом необходимом обороте
        with(binding) {
            if (item.lpNeedOborot != null && item.lpNeedOborot.toDouble() != 0.0) {
                progressBlock.captionView.show()
                progressBlock.bottomView.show()
                progressBlock.progressDetailsContainer.show()

                // The bar is not shown directly on this branch. Its state is left to
                // setProgressVisibility, which gets whether progress has reached 100. With 60.0
                // the button stays visible, and with 100.0 it is gone.
                binding.progressBlock.setProgressVisibility(item.progress >= 100.0)
                button.visibility = if (item.progress >= 100.0) View.GONE else View.VISIBLE
            } else {
                progressBlock.captionView.hide()
                progressBlock.progressBar.hide()
                progressBlock.bottomView.hide()
                progressBlock.progressDetailsContainer.hide()
                button.hide()
            }
        }

        with(binding.button) {
            setDebouncedClickListener {
                // The qualified this is needed because inside with(binding.button) a plain this is
                // the button. The callback receives the item from this bind call.
                this@TermsConditionalPaymentProgressViewHolder.itemClickListener(item)
            }
        }

    }

    data class TermsConditionalPaymentProgressAdapterType(
        val title: CharSequence,
        val description: CharSequence,
        val progress: Double,
        val progressDescription: CharSequence?,
        val cardUid: String,
        val startDate: Date?,
        val endDate: Date?,
        val lpNeedOborot: Number?,
        val currentOborot: Number?,
        val commissionAmount: Number
    ) : AdapterType {

        companion object {
            /**
             * The id is drawn once, when the companion is first initialised, and is shared by all
             * items of this type.
             */
            private val viewTypeId = AdapterType.nextId()
            fun typeId() = viewTypeId
        }

        override fun viewType(): Int = viewTypeId
    }

    companion object {

        /**
         * Returns a Pair of the view type id and a lambda from ViewGroup to holder. Every holder
         * built by it shares itemClickListener.
         */
        fun factory(
            itemClickListener: (TermsConditionalPaymentProgressAdapterType) -> Unit
        ) = TermsConditionalPaymentProgressAdapterType.typeId() to { parent: ViewGroup ->
            parent.createBinding(
                ProductsTermConditionalPaymentProgressItemBinding::inflate
            )
                .run {
                    TermsConditionalPaymentProgressViewHolder(
                        this,
                        itemClickListener
                    )
                }
        }

    }
}
