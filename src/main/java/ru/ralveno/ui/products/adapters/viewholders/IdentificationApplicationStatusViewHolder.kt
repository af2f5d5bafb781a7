/*
 * Shows an identification application's status: an optional SVG icon loaded by name, a fixed
 * description, a dashboard title, and a status icon and title color chosen by IN_PROGRESS or
 * ERROR. A debounced tap on the row reports the container for hiding, but only when the listener
 * is also a ProductsListener. setDecorationVisible switches between two step layouts.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.IdentificationApplicationContainer
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplicationStatus
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemIdentificationApplicationStatusBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class IdentificationApplicationStatusViewHolder(bindingVH: ItemIdentificationApplicationStatusBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemIdentificationApplicationStatusBinding>(bindingVH) {

    private val binding = bindingVH

    /**
     * The listener is typed as the wider BaseViewListener, so the type check guards the call, and
     * any other listener gets no reaction.
     */
    private fun onStatusClick(listener: BaseViewListener, container: IdentificationApplicationContainer) {
        if (listener is ProductsListener) {
            listener.onContainerHide(container)
        }
    }

    /**
     * The layouts are complementary: showShadow true shows the first and hides the second, and
     * false does the reverse. showDivider is ignored.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.firstStepLayout.setVisible(showShadow)
        binding.secondStepLayout.setVisible(!showShadow)
    }

    fun bindContainer(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // Throws ClassCastException for any other container type.
        val container = (model as IdentificationApplicationContainer)
        // A null image name skips the load, and this bind leaves the icon unchanged.
        container.getImageName()?.let { imageName -> IconUtils.loadApplicationSvg(binding.firstStepIcon, imageName) }
        binding.descriptionText.setText(R.string.A5)
        binding.secondStepIcon.show()
        binding.titleText.setText(container.getDashboardText())
        // Each status branch sets both the fourth-step icon and the title color, so a row rebound
        // with another status replaces both.
        when (container.getStatus()) {
            IdentificationApplicationStatus.IN_PROGRESS -> {
                binding.fourthStepIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.O2))
                binding.titleText.setTextColorRes(R.color.t)
            }
            IdentificationApplicationStatus.ERROR -> {
                binding.fourthStepIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.K2))
                binding.titleText.setTextColorRes(R.color.k)
            }
        }
        // The listener is replaced on each bind and captures this bind's container and listener.
        binding.root.setDebouncedClickListener {
            onStatusClick(listener, container)
        }
    }
}
