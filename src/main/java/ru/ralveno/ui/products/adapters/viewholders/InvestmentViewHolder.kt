/*
 * Extends the contract card holder for investment products: it runs the base bind, then rewrites
 * parts of the shared card layout according to the container's subtype. Every row gets a LayDown
 * swipe enabled by isSwipeable, a title from displayName, and hidden second and third frames, row
 * icon and badge. OFZN, OFZN portfolio and client fund containers get the second frame back as a
 * buy-new action that sends buyNewUrl to onUrlClick. Broker-related types may show the subtitle or
 * lose the start layout's tap. AlfaCapitalInvestContainer rows lose details and the first frame.
 * Later steps overwrite earlier ones, so order matters.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.swipe.SwipeLayout
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setPaddings
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class InvestmentViewHolder(binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    private val binding = binding

    /**
     * Does nothing when buyNewUrl is null. The cast throws for containers that are not
     * BaseInvestmentContainer.
     */
    private fun onBuyNewClick(container: BaseContainer, listener: ProductsListener) {
        (container as BaseInvestmentContainer<*>).buyNewUrl?.run { listener.onUrlClick(this) }
    }

    /**
     * showShadow drives the image view and showDivider drives the divider.
     */
    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.image.setVisible(showShadow)
        binding.divider.setVisible(showDivider)
    }

    override fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // Runs first so that every visibility and text set below overrides the base bind. Calling
        // it later would undo them.
        super.bind(model, listener, collapsed, balanceHidden)
        val container = (model as BaseInvestmentContainer<*>)
        binding.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        binding.swipeLayout.isSwipeEnabled = isSwipeable()

        // гарантируем, что элемент 3 будет скрыт
        binding.buttons.frameThree.visibility = View.GONE
        // Starts hidden and is shown again only for the buy-new types below.
        binding.buttons.frameTwo.visibility = View.GONE
        binding.baseContent.rowOneIcon.visibility = View.GONE
        binding.baseContent.badgeText.visibility = View.GONE

        binding.baseContent.titleText.text = container.displayName
        // Clears any vertical offset left on the title, for example from a previous binding.
        binding.baseContent.titleText.translationY = 0f

        // вид подзаголовка
        if ((model is OfznPortfolioContainer) || (model is OfznContainer) || (model is BrokerAccountContainer)) {

            // product comes from the base holder. This branch only ever shows the subtitle: it
            // becomes visible when mainSubtitle is null or empty and the container is not primary,
            // or is primary and collapsed. A primary container that is expanded keeps whatever the
            // base bind set.
            product.mainSubtitle.isNullOrEmpty().let {
                if (it && (!container.isPrimary || (container.isPrimary && collapsed))) {
                    binding.baseContent.subtitleText.visibility = View.VISIBLE
                }
            }
            if (model is OfznPortfolioContainer) {
                // For a pending broker account, the start layout's click handler is removed and
                // the layout is made non-clickable, so no earlier tap handler fires.
                if (model.isBrokerAccountPending) {
                    binding.baseContent.startLayout.setOnClickListener(null)
                    binding.baseContent.startLayout.isClickable = false
                }
            } else if (model is BrokerAccountContainer) {
                if (model.isBrokerAccountPending) {
                    binding.baseContent.startLayout.setOnClickListener(null)
                    binding.baseContent.startLayout.isClickable = false
                }
            }

        }
        binding.buttons.apply {
            // Only these three types get the buy-new frame. ClientFundContainer is included here
            // but not in the subtitle branch above.
            if (container is OfznContainer || container is OfznPortfolioContainer || container is ClientFundContainer) {
                frameTwo.show()
                iconTwo.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.y3))
                // -1 is the ARGB int 0xFFFFFFFF, so SRC_ATOP paints the icon opaque white.
                iconTwo.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP)
                titleTwo.setText(R.string.j0)
                // The frame passes model, which onBuyNewClick casts back to
                // BaseInvestmentContainer.
                frameTwo.setDebouncedClickListener {
                    onBuyNewClick(model, listener)
                }
            }
        }

        // The OPENED, CREATED and PENDING states each hide the subtitle and give the main text
        // line an 8dp top padding. Any other state leaves both as they were.
        if (model is AlfaCapitalInvestContainer && model.model.state == "OPENED") {
            binding.baseContent.subtitleText.visibility = View.GONE
            binding.baseContent.mainTextLine.setPaddings(0, 8.dpToPx(), 0, 0)
        }

        if (model is AlfaCapitalInvestContainer && model.model.state == "CREATED") {
            binding.baseContent.subtitleText.visibility = View.GONE
            binding.baseContent.mainTextLine.setPaddings(0, 8.dpToPx(), 0, 0)
        }

        if (model is AlfaCapitalInvestContainer && model.model.state == "PENDING") {
            binding.baseContent.subtitleText.visibility = View.GONE
            binding.baseContent.mainTextLine.setPaddings(0, 8.dpToPx(), 0, 0)
        }

        // Applies to every AlfaCapitalInvestContainer whatever its state, after the state checks
        // above.
        if (model is AlfaCapitalInvestContainer) {
            binding.baseContent.detailsText.visibility = View.GONE
            binding.buttons.frameOne.visibility = View.GONE
        }

    }
}
