/*
 * A tappable field that shows the current container and opens a bottom-sheet list for choosing
 * another. showPicker builds a fresh ChatBaseModelContainerAdapter, hands it to the dialog along
 * with the current selection and a callback, then fills it with items. The callback redraws the
 * embedded ChatBaseModelContainerItem and passes a non-null choice on to the caller. setEnabled
 * passes the state down to that item and swaps the background and the arrow.
 */
package ru.ralveno.ui.widget.chat.itempicker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ViewChatPickerBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.chat.dialogs.ChatItemPickerBottomSheetDialog
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show

class ChatItemPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewChatPickerBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The embedded entry that the dialog callback rebinds with each result.
     */
    val itemPickerContentModel: ChatBaseModelContainerItem = binding.itemPicker

    init {
        addView(binding.root)
        // Pins the inflated root to all four parent edges.
        ConstraintSet()
            .apply {
                clone(this@ChatItemPicker)
            }
            .apply {
                constrainToParent(binding.root, this@ChatItemPicker)
            }
            .applyTo(this@ChatItemPicker)
        // Reading enabled (default true) runs setEnabled below, and the arrow image is replaced
        // only when arrowIcon is given.
        context.obtainStyledAttributes(attrs, R.styleable.ChatItemPicker, defStyleAttr, 0).run {
            isEnabled = getBoolean(R.styleable.ChatItemPicker_enabled, true)
            getDrawable(R.styleable.ChatItemPicker_arrowIcon)?.let {
                binding.imageView.setImageDrawable(it)
            }
            recycle()
        }
    }

    private fun ConstraintSet.constrainToParent(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    fun showPicker(
        childFragmentManager: FragmentManager,
        title: String,
        items: List<BaseModelContainer<*>>,
        selectedItem: BaseModelContainer<*>,
        listener: ((ChatLiteBaseModelContainer) -> Unit),
    ) {
        // A new adapter on each call, so nothing from an earlier opening's adapter is reused.
        val adapter = ChatBaseModelContainerAdapter()
        // selectedItem must be a ChatLiteBaseModelContainer, or the cast on the next line throws.
        ChatItemPickerBottomSheetDialog.create(
            title, resources.getString(R.string.chat_item_picker_action), adapter, selectedItem as ChatLiteBaseModelContainer, {
                itemPickerContentModel.bind(it)
                // A null result rebinds the entry to its emptyText state without calling listener.
                if (it != null) listener(it)
            }
        ).show(childFragmentManager, ChatItemPickerBottomSheetDialog::class.java.simpleName)
        // Items are set after show; the dialog holds this same adapter instance, so it receives
        // them through notifyDataSetChanged in setItems.
        adapter.setItems(items)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwarded so that the entry dims along with the field.
        itemPickerContentModel.isEnabled = enabled
        if (enabled) {
            binding.container.background = ContextCompat.getDrawable(context, R.drawable.bg_chat_picker)
            binding.imageView.show()
        } else {
            // When disabled, a flat colour replaces the drawable background and the arrow is
            // hidden.
            binding.container.background = ColorDrawable(ContextCompat.getColor(context, R.color.chat_picker_background_disabled))
            binding.imageView.gone()
        }
    }
}
