/*
 * Renders a short loan application in the shared card layout. bind casts the container to
 * LoanApplicationShortContainer, stores it in model, fills the caption and status texts, hides the
 * status icons and then sets the row icon, which reads the stored model. Swiping is turned off,
 * and tapping the actions area asks the listener to hide the container. Because model is lateinit,
 * it must be set before getIconRes or applyIcon runs.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.extensions.setVisible

class LoanApplicationViewHolder(bindingVH: ItemCardBinding) : BaseViewHolder<BaseContainer, ProductsListener, ItemCardBinding>(bindingVH) {

    private lateinit var model: LoanApplicationShortContainer

    private val binding: ItemCardBinding = bindingVH

    private fun hideStatusViews() {
        binding.baseContent.run {
            leftIcon.visibility = View.GONE
            rowThreeIcon.visibility = View.GONE
            secondIcon.visibility = View.GONE
        }
    }

    @DrawableRes
    private fun getIconRes(): Int =
        if (model.isCardApplication) {
            R.drawable.I1
        } else {
            R.drawable.A3
        }

    private fun applyIcon() {
        binding.baseContent.apply {
            val drawable = ContextCompat.getDrawable(root.context, getIconRes())
            rowOneIcon.setImageDrawable(drawable)
        }
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        // Shadow and divider visibility follow their two flags independently.
        binding.image.setVisible(showShadow)
        binding.divider.setVisible(showDivider)
    }

    fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // This is a smart cast, so any other container type throws ClassCastException here.
        model as LoanApplicationShortContainer

        this.model = model

        with(binding.baseContent) {
            val nameCaption =
                if (model.displayName) {
                    root.resources.getString(R.string.O1)
                } else {
                    root.resources.getString(R.string.Q1)
                }
            binding.swipeLayout.setSwipeEnabled(false)
            actionsLayout.setOnClickListener { listener.onContainerHide(model) }
            firstText.visibility = View.GONE
            thirdText.text = nameCaption
            // The caption is grey whatever displayName is.
            thirdText.setTextColor(Color.GRAY)
            seventhText.text = model.statusText
            seventhText.setTextColor(model.statusTextColor)
            seventhText.visibility = View.VISIBLE
            hideStatusViews()
            applyIcon()
        }
    }
}
