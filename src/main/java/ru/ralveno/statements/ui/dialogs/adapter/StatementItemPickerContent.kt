/*
 * Renders one picker row for a contract container: a ConstraintLayout wrapper inflates the
 * ItemPickerContentBinding layout, adds it as its only child and reads an enabled flag from XML
 * styled attributes. bindContainer switches the row between a placeholder text state for a null
 * product and a filled state showing icon, name, card number, payment-system badge and at most one
 * wallet icon. setEnabled dims the icon and leading area and swaps the title color. Because init
 * sets isEnabled only after the binding exists, the override can reach the views during
 * construction.
 */
package ru.ralveno.statements.ui.dialogs.adapter

import android.util.AttributeSet
import android.content.Context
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

class StatementItemPickerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent false so that init can add the root itself with addView before
     * cloning constraints.
     */
    val binding: ItemPickerContentBinding =
        ItemPickerContentBinding.inflate(LayoutInflater.from(context), this, false)
    val icon: ImageView = binding.leadingIconView
    val name: TextView = binding.titleText
    private var placeholder: String = "Продукты"

    init {
        val constraints = ConstraintSet()
        addView(binding.root)
        // Cloned after addView so the set includes the inflated root alongside this layout.
        constraints.clone(this)
        connectToParent(constraints, binding.root, this)

        // E8 defaults to true when absent, so the row starts enabled; recycle releases the
        // TypedArray once the value is read.
        context.obtainStyledAttributes(attrs, R.styleable.D8, defStyleAttr, 0).apply {
            // This assignment runs the setEnabled override below, so alpha and title color match
            // the XML value from construction on.
            isEnabled = getBoolean(R.styleable.E8, true)
            recycle()
        }
    }

    /**
     * Pins all four edges of view to the matching edges of parent, but only inside the given set.
     */
    private fun connectToParent(constraints: ConstraintSet, view: View, parent: View) {
        constraints.connect(view.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        constraints.connect(view.id, ConstraintSet.END, parent.id, ConstraintSet.END)
        constraints.connect(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        constraints.connect(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
    }

    /**
     * Visibility is set explicitly in each branch rather than assumed, since the same view can be
     * bound again with a different product or with null.
     */
    fun bindContainer(product: BaseContractContainer<*>?) {
        if (product != null) {
            binding.valueText.hide()
            binding.containerLayout.show()
            binding.leadingIconView.show()

            IconUtils.loadProductSvg(binding.leadingIconView, product.getImageName()!!)

            binding.titleText.text = product.getDisplayName()

            // && binds tighter than ||, so this matches any MASTER_ACCOUNT, or a STATEMENT whose
            // display name equals that exact literal; such rows hide the leading area, allow a
            // two-line title and return before the card logic runs.
            if (product.modelType == ContainerType.MASTER_ACCOUNT
                || product.modelType == ContainerType.STATEMENT
                && product.getDisplayName() == "Сберегательный счет"
            ) {
                binding.leadingLayout.hide()
                binding.titleText.maxLines = 2
                return
            }

            binding.leadingLayout.show()
            binding.titleText.maxLines = 1
            when {
                product.getCardNumber() != null -> {
                    binding.subtitleText.visibility = VISIBLE
                    binding.subtitleText.text = product.getCardNumber()
                }
                else -> binding.subtitleText.visibility = GONE
            }

            when {
                // Again && binds first: the badge shows when hasCard() is true, or when a
                // STATEMENT carries a card number. The wallet checks below run in order, so a
                // product with several flags shows only the first match, Gpay before Spay before
                // Mpay.
                product.hasCard() || product.modelType === ContainerType.STATEMENT && product.getCardNumber() != null -> {
                    binding.badgeIconView.visibility = VISIBLE
                    binding.badgeIconView.setImageDrawable(
                        IconResourcesUtils.getCardIcon(context, product.getCardPaymentSystem())
                    )
                    when {
                        product.isGpayEnabled() -> {
                            binding.iconView.visibility = VISIBLE
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.n))
                        }
                        product.isSpayEnabled() -> {
                            binding.iconView.visibility = VISIBLE
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.p))
                        }
                        product.isMpayEnabled() -> {
                            binding.iconView.visibility = VISIBLE
                            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o))
                        }
                        else -> binding.iconView.visibility = GONE
                    }
                }
                else -> {
                    binding.badgeIconView.visibility = GONE
                    binding.iconView.visibility = GONE
                }
            }
        } else {
            binding.leadingIconView.hide()
            binding.leadingLayout.hide()
            binding.containerLayout.hide()
            binding.valueText.show()
            binding.valueText.text = placeholder
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        when {
            enabled -> {
                binding.leadingIconView.alpha = 1f
                binding.leadingLayout.alpha = 1f
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.n))
            }
            // The two branches cover both values; disabled fades the icon to 0.3 and the leading
            // area to 0.6 alpha.
            !enabled -> {
                binding.leadingIconView.alpha = 0.3f
                binding.leadingLayout.alpha = 0.6f
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.o))
            }
        }
    }
}
