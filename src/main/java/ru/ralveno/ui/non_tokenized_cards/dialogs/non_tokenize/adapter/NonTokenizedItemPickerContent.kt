/*
 * Shows one product container as a row with an icon and three text lines, and dims the icon when
 * the view is disabled. In init, the inflated content is added and constrained. Then the enabled
 * flag is read from the ItemPickerContent styleable, defaulting to true, and that assignment goes
 * through the overridden setEnabled to set the icon alpha. bind fills the texts only for
 * non-tokenized cards and formats the balance through MoneyUtils. Other container types get only
 * their icon.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.jvm.JvmOverloads
import ru.ralveno.coreui.R
import ru.ralveno.data.model.NonTokenizeContainer
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.databinding.ItemNonTokenizePickerContentBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class NonTokenizedItemPickerContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ItemNonTokenizePickerContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            false)

    val icon: ImageView

    init {
        icon = binding.firstIcon
        val set = ConstraintSet()
        // The binding is assigned above init, so it already exists when the setEnabled override
        // below reads binding.firstIcon.
        addView(binding.root)
        set.clone(this)
        set.constrainEdges(binding.root, this)
        // Assigning isEnabled calls the setEnabled override, so the icon alpha is already 1 or 0.3
        // after construction. The typed array is recycled straight after this read.
        context.obtainStyledAttributes(attrs, R.styleable.ItemPickerContent, defStyleAttr, 0).apply {
            isEnabled = getBoolean(R.styleable.ItemPickerContent_android_enabled, true)
        }.recycle()
    }


    private fun ConstraintSet.constrainEdges(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    /**
     * A null container hides the icon. A non-null container of another type shows and loads its
     * icon. In both cases the three texts keep whatever they held before.
     */
    fun bind(container: BaseContractContainer<*>?) {
        if (container != null) {
            binding.firstIcon.show()
            IconUtils.loadProductSvg(binding.firstIcon, container.imageName)
            if (container.modelType == ContainerType.NON_TOKENIZE_CARD) {
                binding.thirdText.text = container.displayName
                // The as? cast gives null for any other class, so the amount falls back to 0.0 and
                // the money model gets a null currency. A balance of 1500 becomes 1500.0.
                val balance = (container as? NonTokenizeContainer)?.balance
                binding.secondText.text = MoneyUtils.MoneyStringBuilder()
                        .setMoney(MoneyModel(balance?.toDouble() ?: 0.0, (container as? NonTokenizeContainer)?.currency))
                        .setCurrencyCode(container.currency)
                        .setBoldFraction(true)
                        .setFractionColor(Color.parseColor("#66788F"))
                        .setBoldAmount(true)
                        .build()
                binding.firstText.text = container.cardNumber
            }
        } else {
            binding.firstIcon.hide()
        }
    }

    /**
     * Only the icon's opacity follows the flag: fully opaque when enabled, 0.3 when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            binding.firstIcon.alpha = 1f
        } else {
            binding.firstIcon.alpha = 0.3f
        }
    }
}
