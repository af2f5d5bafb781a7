/*
 * Binds an InsuranceCardContainer to a card row showing a title, the insurer name and a note, with
 * an icon and note color picked from the model's state string. Only NOT_PAYED and ACTION_ENDS keep
 * the status group visible. A debounced tap reports onContainerHide when the listener is a
 * ProductsListener, and collapsed is passed to setItemVisible last.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.data.model.InsuranceCardContainer
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardInsuranceBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

class InsuranceViewHolder(bindingVH: ItemCardInsuranceBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemCardInsuranceBinding>(bindingVH) {

    private val binding = bindingVH

    private fun onInsuranceClick(listener: BaseViewListener, container: InsuranceCardContainer) {
        if (listener is ProductsListener) {
            listener.onContainerHide(container)
        }
    }

    /**
     * The shadow and the divider each follow their own flag independently.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.shadow.setVisible(showShadow)
        binding.divider.setVisible(showDivider)
    }

    fun bindContainer(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // Throws ClassCastException for any other container type.
        val container = model as InsuranceCardContainer
        binding.footerText.setText(container.model.title)
        binding.subtitleView.setText(container.model.insName)

        val statusGroup = binding.group
        val rightIcon = binding.iconOne
        val rightText = binding.statusText
        rightText.setText(container.model.note)

        // клик по всему
        binding.root.setDebouncedClickListener {
            onInsuranceClick(listener, container)
        }

        // The group is forced visible first so that a recycled row that was hidden reappears. The
        // else branch hides it again for any other state.
        statusGroup.setVisible(true)
        //Цвет в нижне текста справа
        when (container.model.state) {
            "NOT_PAYED" -> {
                rightIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.T1))
                rightText.setTextColorRes(R.color.H)
            }
            "ACTION_ENDS" -> {
                rightIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.R1))
                rightText.setTextColorRes(R.color.M)
            }
            else -> {
                statusGroup.hide()
            }
        }
        // Passes collapsed to the base holder's setItemVisible after all content has been set.
        setItemVisible(collapsed)
    }
}
