/*
 * Shows one card's title, product name, tooltip icon, payment-system image and card image, using
 * an inflated layout that fills this ConstraintLayout. At construction the root is added and
 * constrained, and android:enabled is read from the ReissueCardPickerContent styleable, defaulting
 * to true. bindCard is meant to run on every bind, since it overwrites each text, the tooltip's
 * visibility and click listener, and both images for the given card.
 */
package ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.ItemReissueCardContentBinding
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ReissueCardPickerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public so that the view holder can reach the tooltip view and change its end margin.
     */
    val binding = ItemReissueCardContentBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        val constraintSet = ConstraintSet()
        addView(binding.root)
        constraintSet.clone(this)
        constraintSet.constrainToParent(binding.root, this)
        constraintSet.applyTo(this)

        // The typed array is recycled right after the single attribute is read, so it must not be
        // used later.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ReissueCardPickerContent, defStyleAttr, 0)
        isEnabled = typedArray.getBoolean(R.styleable.ReissueCardPickerContent_android_enabled, true)
        typedArray.recycle()
    }

    private fun ConstraintSet.constrainToParent(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    fun bindCard(
        card: AvailableCard,
        onTooltipClick: ((card: AvailableCard) -> Unit)
    ) = with(binding) {
        subtitleText.text = card.productName
        titleText.text = card.selectedPaymentSystem

        tooltip.apply {
            // The tooltip is shown only when the card has a benefits description. A click on it
            // passes the whole card back to the caller.
            isVisible = card.benefitsDescription != null
            setDebouncedClickListener {
                onTooltipClick.invoke(card)
            }
        }

        // Loads the payment-system image keyed by the card's payment system, and passes a
        // placeholder drawable as the fallback.
        IconUtils.loadReissueCardBySystem(
            statusImage, card.payAddImage,
            card.paySystem.key, R.drawable.ic_payment_system_placeholder
        )

        // The card picture is looked up by the card's image name, with its own placeholder passed
        // in as well.
        IconUtils.loadReissueCardListSvg(
            view = iconImage,
            imageName = card.imageName,
            defaultImageId = R.drawable.ic_card_placeholder
        )

    }


}
