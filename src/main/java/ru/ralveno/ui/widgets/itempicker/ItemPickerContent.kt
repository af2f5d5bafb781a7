/*
 * Row view that renders one product container or, when given null, a placeholder text.
 * bindContainer sets the visibility of the value text, container layout, leading icon and layout,
 * title, card-number subtitle, payment-system badge and pay icon according to the container's type
 * and card fields. setEnabled only dims the leading parts and recolours the title. The enabled
 * state is read from styled attributes at construction, and ItemPicker overwrites it whenever its
 * own state is set.
 */
package ru.ralveno.ui.widgets.itempicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemPickerContentBinding
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ItemPickerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ItemPickerContentBinding.inflate(LayoutInflater.from(context), this, false)
    val icon: ImageView = binding.leadingIconView
    val name: TextView = binding.titleText
    val topStatusText: TextView = binding.subtitleText
    /**
     * Read only when bindContainer receives null, so a new value appears only after the next null
     * bind.
     */
    var emptyText: String = "Продукты"

    init {
        val constraintSet = ConstraintSet()
        addView(binding.root)
        constraintSet.clone(this)
        connectToParent(constraintSet, binding.root, this)

        val typeArray = context.obtainStyledAttributes(
            attrs, R.styleable.m4, defStyleAttr, 0
        )
        // Runs the setEnabled override, which relies on binding being initialised above.
        isEnabled = typeArray.getBoolean(R.styleable.n4, true)
        typeArray.recycle()
    }

    private fun connectToParent(constraintSet: ConstraintSet, view: View, parentView: View) {
        constraintSet.apply {
            connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
            connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
            connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
            connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
        }
    }

    fun bindContainer(container: BaseContractContainer<*>?) {
        if (container == null) {
            binding.leadingIconView.hide()
            binding.leadingLayout.hide()
            binding.containerLayout.hide()
            binding.valueText.show()
            binding.valueText.text = emptyText
        } else {
            binding.valueText.hide()
            binding.containerLayout.show()
            binding.leadingIconView.show()
            // With a null imageName the icon view is shown but not reloaded, so it keeps any image
            // it already holds.
            container.imageName?.let { IconUtils.loadProductSvg(binding.leadingIconView, it) }
            binding.titleText.text = container.displayName
            // Master accounts and savings statements show only the name, on up to two lines
            if (container.modelType == ContainerType.MASTER_ACCOUNT
                || container.modelType == ContainerType.STATEMENT
                && container.displayName == "Сберегательный счет"
            ) {
                // This branch leaves the subtitle, badge and pay icon visibility as set by any
                // earlier bind.
                binding.leadingLayout.hide()
                binding.titleText.maxLines = 2
            } else {
                binding.leadingLayout.show()
                binding.titleText.maxLines = 1
                container.cardNumber?.let {
                    binding.subtitleText.visibility = VISIBLE
                    binding.subtitleText.text = it
                } ?: run { binding.subtitleText.visibility = GONE }
                // Here too && groups first: the badge shows for any container where hasCard() is
                // true, or for a STATEMENT with a non-null cardNumber.
                if (container.hasCard() || container.modelType == ContainerType.STATEMENT && container.cardNumber != null) {
                    binding.badgeIconView.visibility = VISIBLE
                    binding.badgeIconView.setImageDrawable(IconResourcesUtils.getCardIcon(context, container.cardPaymentSystem))
                    // Checked in the order Gpay, Spay, Mpay, so when both isGpayEnabled and
                    // isSpayEnabled are true only drawable n is shown.
                    if (container.isGpayEnabled) {
                        binding.iconView.visibility = VISIBLE
                        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.n))
                    } else if (container.isSpayEnabled) {
                        binding.iconView.visibility = VISIBLE
                        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.p))
                    } else if (container.isMpayEnabled) {
                        binding.iconView.visibility = VISIBLE
                        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o))
                    } else {
                        binding.iconView.visibility = GONE
                    }
                } else {
                    binding.badgeIconView.visibility = GONE
                    binding.iconView.visibility = GONE
                }
            }
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        if (isEnabled) {
            binding.leadingIconView.alpha = 1.0f
            binding.leadingLayout.alpha = 1.0f
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.n))
        } else {
            // The disabled state dims the icon more than the leading layout (0.3 against 0.6);
            // enabling restores both to full opacity.
            binding.leadingIconView.alpha = 0.3f
            binding.leadingLayout.alpha = 0.6f
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.o))
        }
    }
}
