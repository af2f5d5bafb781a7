/*
 * Renders a point-of-sale credit application row. bind casts the container, stores it, and fills
 * the title, formatted amount, a wait indicator, the action button and a logo from the
 * application's state and data. Both the row tap and the action button report the container
 * through the listener's onContainerHide. The logo is loaded by IconUtils, which receives the icon
 * drawable cast to GradientDrawable.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.models.pos_credit_app.PosApplicationState
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditApplicationBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class PosApplicationViewHolder(private val binding: ItemPosCreditApplicationBinding) : BaseViewHolder<BaseContainer, ProductsListener, ItemPosCreditApplicationBinding>(binding) {

    @DrawableRes
    fun getIconRes() = R.drawable.c

    private lateinit var application: PosCreditApplicationContainer

    private fun notifyPosClick(listener: ProductsListener, container: BaseContainer) = listener.onContainerHide(container)

    private fun notifyPosButtonClick(listener: ProductsListener, container: BaseContainer) = listener.onContainerHide(container)

    private fun loadIcon(imageName: String, imageView: ImageView) {
        // The cast throws ClassCastException if this drawable resource is not a GradientDrawable.
        val iconDrawable = ContextCompat.getDrawable(itemView.context, getIconRes()) as GradientDrawable
        IconUtils.loadWebposProductImage(imageView, imageName, iconDrawable)
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.frameLeft.setVisible(showShadow)
        // The divider shows exactly when the shadow is hidden.
        binding.divider.setVisible(!showShadow)
    }

    fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean
    ) {
        // Any other container type throws ClassCastException.
        model as PosCreditApplicationContainer
        this.application = model
        itemView.setDebouncedClickListener { notifyPosClick(listener, model) }

        // A null application name falls back to a string resource.
        binding.tvPosOfferTitle.text = model.posCreditApplication.posApplicationName ?: binding.tvPosOfferTitle.context.getString(
            R.string.f5
        )

        // A null amount skips the formatting and leaves the text untouched.
        model
            .posCreditApplication
            .posCreditAmount
            ?.let { MoneyUtils.MoneyStringBuilder().setAmountFromString(it).build() }
            ?.let { binding.secondText.text = it.toString() }

        val state = model.posCreditApplication.posApplicationState
        // Only the two listed WAIT states show this layout, and every other state, including
        // POS_FINISH_WAIT, hides it.
        binding.layout15.visibility =
            when (state) {
                PosApplicationState.POS_CONTINUE_WAIT,
                PosApplicationState.POS_SIGN_WAIT -> View.VISIBLE
                else -> View.GONE
            }
        binding.btnAction.apply {
            setDebouncedClickListener { notifyPosButtonClick(listener, model) }
            // Continue-type states label the button with one title, and signing or finish-wait
            // states with another. All other states hide the button, so POS_SIGN_WAIT shows the
            // wait layout but no button.
            when (state) {
                PosApplicationState.POS_CONTINUE_PREV_UPDATE,
                PosApplicationState.POS_CONTINUE_BKI_PREV_UPDATE,
                PosApplicationState.POS_CONTINUE,
                PosApplicationState.POS_CONTINUE_BKI -> {
                    visibility = View.VISIBLE
                    setTitle(R.string.E5)
                }
                PosApplicationState.POS_SIGN,
                PosApplicationState.POS_SIGN_PREP,
                PosApplicationState.POS_SIGN_DOCS,
                PosApplicationState.POS_FINISH_WAIT -> {
                    visibility = View.VISIBLE
                    setTitle(R.string.F5)
                }
                else -> visibility = View.GONE
            }
        }

        loadIcon(model.posCreditApplication.posImageName, binding.ivLogo)
    }
}
