/*
 * Renders an individually designed card application as a swipeable row. The row shows the card
 * picture, a status label tinted by CardApplicationStatus, an activate button for cards needing
 * activation, and one swipe action that is visible only when approval failed. Each tap goes to
 * ProductsListener with the bound model: the swipe frame calls onContainerRefresh, the action
 * button calls onContainerOpen and the content area calls onContainerHide. loadCardImage uses a
 * fixed placeholder when there is no path and otherwise hands the URI to Glide.
 * setDecorationVisible maps showShadow to the arrow and showDivider to the row layout.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.daimajia.swipe.SwipeLayout
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.IndividualCardDesignStatusContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemIndividualDesignStatusBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.extensions.setTintRes
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.RoundedCornersTransformation

class IndividualCardDesignStatusViewHolder(bindingVH: ItemIndividualDesignStatusBinding) :
    BaseViewHolder<BaseContainer, ProductsListener, ItemIndividualDesignStatusBinding>(bindingVH) {

    private val binding = bindingVH

    private fun onCardClick(listener: ProductsListener, container: BaseContainer, view: View) {
        listener.onContainerRefresh(container)
    }

    private fun onActivateClick(listener: ProductsListener, container: BaseContainer, view: View) {
        listener.onContainerOpen(container)
    }

    private fun onItemClick(listener: ProductsListener, container: BaseContainer, view: View) {
        listener.onContainerHide(container)
    }

    /**
     * A null or empty path sets the placeholder directly and makes no Glide request. Otherwise the
     * same drawable serves as Glide's placeholder while the bitmap loads. DiskCacheStrategy.SOURCE
     * caches the fetched source, and the bitmap passes through RoundedCornersTransformation with
     * 10 and 0.
     */
    private fun loadCardImage(path: String?) {
        val placeholder = ContextCompat.getDrawable(itemView.context, getPlaceholderResId())
        if (path.isNullOrEmpty()) {
            binding.rightIcon.setImageDrawable(placeholder)
        } else {
            Glide.with(itemView.context)
                .load(Uri.parse(path))
                .asBitmap()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(RoundedCornersTransformation(itemView.context, 10, 0))
                .into(binding.rightIcon)
        }
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.arrowImage.setVisible(showShadow)
        binding.rowLayout.setVisible(showDivider)
    }

    @Suppress("LongMethod")
    fun bindContainer(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // buttonsBinding holds the three swipe frames. Only frameOne can appear here, because
        // frameTwo and frameThree are always set to GONE below.
        val viewBinding = binding.buttonsBinding
        // Fails with ClassCastException unless the model is an
        // IndividualCardDesignStatusContainer.
        val application = (model as IndividualCardDesignStatusContainer).application
        // In LayDown mode the action frames lie under the content and are revealed as it slides.
        // Swiping is enabled for every status.
        binding.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        binding.swipeLayout.isSwipeEnabled = true
        loadCardImage(application.cardImage)
        viewBinding.frameOne.setOnClickListener { view -> onCardClick(listener, model, view) }
        viewBinding.titleOne.setText("Удалить")
        viewBinding.iconOne.setImageResource(R.drawable.t2)
        // Only APPROVE_FAILED shows the swipe frame. Every other status sets it to GONE, so a
        // recycled row cannot keep it.
        if (application.cardStatus == CardApplicationStatus.APPROVE_FAILED) {
            viewBinding.frameOne.visibility = View.VISIBLE
        } else {
            viewBinding.frameOne.visibility = View.GONE
        }
        viewBinding.frameThree.visibility = View.GONE
        viewBinding.frameTwo.visibility = View.GONE
        // The action button is reset to GONE before the when, so only NEED_ACTIVATE shows it
        // again. Without the reset, a recycled row could keep an activate button for another
        // status.
        binding.actionButton.visibility = View.GONE
        binding.labelText.setText(application.statusName)
        // The label and the icon share one color per group: NEED_ACTIVATE, ISSUING and SENT use
        // one color, DELIVERED another, and APPROVE_FAILED and ERROR a third. Any other status
        // keeps the colors from the previous binding.
        when (application.cardStatus) {
            CardApplicationStatus.NEED_ACTIVATE -> {
                binding.actionButton.show()
                binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, R.color.t))
                binding.contentIcon.setTintRes(R.color.t)
            }
            CardApplicationStatus.ISSUING, CardApplicationStatus.SENT -> {
                binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, R.color.t))
                binding.contentIcon.setTintRes(R.color.t)
            }
            CardApplicationStatus.DELIVERED -> {
                binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, R.color.i))
                binding.contentIcon.setTintRes(R.color.i)
            }
            CardApplicationStatus.APPROVE_FAILED, CardApplicationStatus.ERROR -> {
                binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, R.color.j))
                binding.contentIcon.setTintRes(R.color.j)
            }
            else -> {}
        }
        // These listeners are plain rather than debounced, and they are set for every status, even
        // when the action button is hidden.
        binding.actionButton.setOnClickListener { view -> onActivateClick(listener, model, view) }
        binding.contentLayout.setOnClickListener { view -> onItemClick(listener, model, view) }
    }

    /**
     * Returns the drawable that loadCardImage uses both for an empty path and as Glide's loading
     * placeholder.
     */
    @DrawableRes
    fun getPlaceholderResId(): Int {
        return R.drawable.v1
    }
}
