/*
 * Binds a Data item to a contact bubble. It shows the title with the chosen ellipsizing mode,
 * loads the icon from its ImageSource into the shapeable image, and shows a delete icon only when
 * a delete callback is given. A debounced click on that icon passes the bound Data to the
 * callback.
 */
package ru.ralveno.presentation.adapters.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import java.util.UUID
import ru.ralveno.fundraise.databinding.ItemUserBubbleContactBinding
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ImageTextBubbleViewHolder(
    private val binding: ItemUserBubbleContactBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val userContactIcon: ShapeableImageView = binding.shapeableImage
    private val userContactName: TextView = binding.firstText
    private val userDeleteIcon: ImageView = binding.iconImage

    private fun invokeDeleteAction(
        deleteAction: ((Data) -> Unit)?,
        data: Data,
    ) {
        deleteAction?.invoke(data)
    }

    fun bind(
        data: Data,
        deleteAction: ((Data) -> Unit)?,
    ) {
        userContactName.text = data.title
        // TruncateAtMode is mapped to the platform TextUtils.TruncateAt by toTruncateAt below. The
        // default END cuts a long title at its tail, while MIDDLE keeps both ends.
        userContactName.ellipsize = data.titleTruncateAtMode.toTruncateAt()

        // Both branches set visibility, because a recycled holder may still carry the visibility
        // from an earlier bind.
        if (deleteAction == null) {
            userDeleteIcon.visibility = View.GONE
        } else {
            userDeleteIcon.visibility = View.VISIBLE
        }
        // The listener is set even when deleteAction is null. The icon is then hidden, and a click
        // on it would do nothing.
        userDeleteIcon.setDebouncedClickListener {
            invokeDeleteAction(deleteAction, data)
        }

        data.icon.loadInto(userContactIcon)
    }

    data class Data(
        val title: String,
        val icon: ImageSource,
        val tag: Any? = null,
        val titleTruncateAtMode: TruncateAtMode = TruncateAtMode.END
    ) {
        /**
         * id is a fresh random UUID for each instance. It is declared outside the constructor, so
         * it takes no part in equals or hashCode, and two equal Data objects can have different
         * ids.
         */
        val id: String = UUID.randomUUID().toString()
    }

    enum class TruncateAtMode {
        MIDDLE, END
    }

    private fun TruncateAtMode.toTruncateAt(): TextUtils.TruncateAt = when (this) {
        TruncateAtMode.MIDDLE -> TextUtils.TruncateAt.MIDDLE
        TruncateAtMode.END -> TextUtils.TruncateAt.END
    }

}
