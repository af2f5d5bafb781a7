/*
 * Binds a profile row made of a title, an optional description, an icon and an optional coloured
 * status label, and hands the row's click model to a callback on tap. Each optional view is either
 * filled or explicitly hidden or cleared on every bind, so a reused holder never keeps the
 * previous item's content. viewTypeAndCreator returns the StatusRowItem view type together with a
 * factory that inflates the binding and passes the click callback in.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemProfileRowStatusBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.show

class ProfileStatusRowViewHolder(
    private val binding: ItemProfileRowStatusBinding,
    private val click: (RowClickModel) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileStatusRowViewHolder.StatusRowItem>(binding.root) {

    override fun bind(item: StatusRowItem) {
        super.bind(item)
        // The resource string wins, and the plain title is used when that lookup yields null.
        binding.title.text = ResourceUtils.getResourceString(context, item.titleRes) ?: item.title
        // The description shows if subtitleRes is set or subtitle is non-empty, so an empty
        // subtitle with no resource hides it.
        if (!item.subtitle.isNullOrEmpty() || item.subtitleRes != null) {
            binding.description.show()
            binding.description.text = ResourceUtils.getResourceString(context, item.subtitleRes) ?: item.subtitle
        } else binding.description.hide()
        // A remote image takes priority over imageRes and is loaded with the R.drawable.o
        // placeholder.
        if (item.image != null) {
            val placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.o)
            IconUtils.loadProfileSvgWithDefault(binding.icon, item.image, placeholder)
        } else item.imageRes?.apply { binding.icon.setImageResource(this) } ?: binding.icon.setImageDrawable(null)
        item.status?.apply {
            binding.statusText.show()
            binding.statusText.text = description
            binding.statusText.setTextColorRes(colorRes)
            // Puts iconRes on the start side only; 0 leaves the other three sides without a
            // drawable.
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        } ?: binding.statusText.hide()
        // Set again on every bind so the listener sends the current item's click model, not one
        // captured from an earlier bind.
        itemView.setDebouncedClickListener {
            click.invoke(item.clickModel)
        }
    }

    /**
     * Text and icon each come as a plain value or a resource id, and all fields are optional
     * except clickModel.
     */
    data class StatusRowItem(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val subtitle: String? = null,
        @StringRes val subtitleRes: Int? = null,
        val image: String? = null,
        @DrawableRes val imageRes: Int? = null,
        val clickModel: RowClickModel,
        val status: RowStatus? = null,
    ) : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            val viewType: Int = AdapterType.nextId()
        }
    }

    companion object {
        fun viewTypeAndCreator(
            click: (RowClickModel) -> Unit,
        ): Pair<Int, (ViewGroup) -> ProfileStatusRowViewHolder> {
            fun createViewHolder(parent: ViewGroup): ProfileStatusRowViewHolder {
                val binding = parent.createBinding(ItemProfileRowStatusBinding::inflate)
                return ProfileStatusRowViewHolder(binding, click)
            }
            return StatusRowItem.viewType to ::createViewHolder
        }
    }
}
