/*
 * Draws the content of a picker entry: either an icon with a title and an optional subtitle, or a
 * single placeholder text when there is no container. In init the layout is inflated, attached and
 * pinned to all four sides. Then the styleable enabled flag is applied through setEnabled, which
 * dims the icon and subtitle and switches the title colour. bind switches between the two layouts
 * and picks the subtitle text and the number of title lines from the container's fields.
 */
package ru.ralveno.ui.widget.chat.itempicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatPickerItemBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show

class ChatBaseModelContainerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shown by bind(null) and read at bind time, so change it before binding null for the new text
     * to appear.
     */
    var emptyText: String = "Продукты"

    /**
     * Inflated without attaching so that init can add it and constrain it explicitly.
     */
    private val binding = ItemChatPickerItemBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * These must be initialised before init, because setting isEnabled there calls setEnabled,
     * which uses icon, name and topStatusText.
     */
    val icon: ImageView = binding.iconImage
    val name: TextView = binding.titleText
    val topStatusText: TextView = binding.subtitleText

    init {
        addView(binding.root)
        // Copies the current constraints, pins the inflated root to all four edges of this view
        // and writes them back.
        ConstraintSet()
            .apply {
                clone(this@ChatBaseModelContainerItem)
            }
            .apply {
                constrainToParent(binding.root, this@ChatBaseModelContainerItem)
            }
            .applyTo(this@ChatBaseModelContainerItem)

        // Enabled defaults to true when the attribute is absent, and the TypedArray is recycled
        // once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.ChatBaseModelContainerItem, defStyleAttr, 0).run {
            isEnabled = getBoolean(R.styleable.ChatBaseModelContainerItem_enabled, true)
            recycle()
        }
    }

    private fun ConstraintSet.constrainToParent(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    fun bind(chatLiteBaseModelContainer: ChatLiteBaseModelContainer?) {
        if (chatLiteBaseModelContainer != null) {
           binding.valueText.gone()
           binding.iconLayout.show()
           // The icon is loaded next, with an empty name when imageName is null.
           binding.iconImage.show()

            // load image
            IconUtils.loadProductSvg(binding.iconImage, chatLiteBaseModelContainer.chatLiteBaseContainerModel.imageName ?: "")
            binding.titleText.text = chatLiteBaseModelContainer.chatLiteBaseContainerModel.displayName
            // With neither a card tail nor a card id, the subtitle is hidden and the title may
            // wrap to two lines; the early return skips the one-line limit below.
            if (chatLiteBaseModelContainer.chatLiteBaseContainerModel.panTail == null &&
                chatLiteBaseModelContainer.chatLiteBaseContainerModel.cardId == null) {
                binding.subtitleText.gone()
                binding.titleText.maxLines = 2
                return
            }
            binding.subtitleText.show()

            // panTail wins when both are set, so a panTail of 1234 shows ••1234; otherwise cardId
            // is shown unchanged.
            binding.subtitleText.text =  if (chatLiteBaseModelContainer.chatLiteBaseContainerModel
                .panTail != null)   "••" + chatLiteBaseModelContainer.chatLiteBaseContainerModel
                .panTail else
                    chatLiteBaseModelContainer.chatLiteBaseContainerModel
                        .cardId

            binding.titleText.maxLines = 1
        } else {
            // With no container, the icon area and subtitle are hidden and valueText shows
            // emptyText.
            binding.iconImage.gone()
            binding.subtitleText.gone()
            binding.iconLayout.gone()
            binding.valueText.show()
            binding.valueText.text = emptyText
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            icon.alpha = 1f
            topStatusText.alpha = 1f
            name.setTextColor(ContextCompat.getColor(context, R.color.chat_picker_text_enabled))
        } else {
            // The disabled state dims the icon to 30% and the subtitle to 60% opacity, while the
            // title changes colour rather than alpha.
            icon.alpha = 0.3f
            topStatusText.alpha = 0.6f
            name.setTextColor(ContextCompat.getColor(context, R.color.chat_picker_text_disabled))
        }
    }
}
