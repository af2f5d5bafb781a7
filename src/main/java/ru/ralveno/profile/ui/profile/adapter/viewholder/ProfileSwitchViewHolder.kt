/*
 * Builds and binds one RecyclerView row that holds a switch view with a title, a caption, a
 * checked state and an optional extra icon. The companion pairs SwitchItem's view type with a
 * factory that inflates the binding and builds the holder, so an adapter can register it. Taps on
 * the switch and on the icon reach the two callbacks given at creation, and only when the item has
 * an actionType. Rows without an actionType ignore both taps.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ralveno.profile.databinding.ItemProfileSwitchBinding
import ru.ralveno.profile.ui.profilesecurity.SwitchType
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ProfileSwitchViewHolder(
    private val binding: ItemProfileSwitchBinding,
    private val onClick: (SwitchClickModel) -> Unit,
    private val additionalClick: (SwitchType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileSwitchViewHolder.SwitchItem>(binding.root) {
    override fun bind(item: SwitchItem) {
        super.bind(item)
        with(binding) {
            // A string from titleRes wins; item.title is used when that lookup gives null. The
            // caption follows the same rule. Set through the view, which shows them (its own init
            // hides a title and caption that its attributes leave empty).
            actionSwitch.setTitle(
                ResourceUtils.getResourceString(context, item.titleRes) ?: item.title)
            actionSwitch.setCaption(
                ResourceUtils.getResourceString(context, item.subtitleRes) ?: item.subtitle)
            actionSwitch.isChecked = item.isChecked
            // Both listeners are set again on every bind, so a reused holder reports the item it
            // now shows and not an earlier one.
            actionSwitch.setOnClickListener { onRowClick(item) }
            actionSwitch.additionalIcon.setDebouncedClickListener {
                onAdditionalIconClick(item)
            }
            // The icon shows only while the switch is off. For example, a checked item with an
            // icon hides it and an unchecked one shows it.
            item.additionalIconRes?.let {
                actionSwitch.additionalIcon.visibility =
                    if (item.isChecked) View.GONE else View.VISIBLE
                actionSwitch.additionalIcon.setImageResource(it)
            } ?: run { actionSwitch.additionalIcon.visibility = View.GONE }
        }
    }

    private fun onRowClick(item: SwitchItem) {
        // The request carries the inverse of the switch's checked state, read at click time. For
        // example, a switch that is on gives isChecked = false.
        item.actionType?.let { onClick.invoke(SwitchClickModel(it, !binding.actionSwitch.isChecked)) }
    }

    private fun onAdditionalIconClick(item: SwitchItem) {
        item.actionType?.let { additionalClick.invoke(it) }
    }

    companion object {
        fun createTypeAndFactory(
            click: (SwitchClickModel) -> Unit,
            additionalClick: (SwitchType) -> Unit
        ) =
            SwitchItem.VIEW_TYPE to { parent: ViewGroup ->
                create(click, additionalClick, parent)
            }

        private fun create(
            onClick: (SwitchClickModel) -> Unit,
            additionalClick: (SwitchType) -> Unit,
            parent: ViewGroup
        ): ProfileSwitchViewHolder {
            val binding = parent.createBinding(ItemProfileSwitchBinding::inflate)
            return ProfileSwitchViewHolder(binding, onClick, additionalClick)
        }
    }

    /**
     * isChecked is a var, so an item can be changed in place. Data-class equality compares it
     * along with every other field.
     */
    data class SwitchItem(
        val title: String? = null,
        @StringRes
        val titleRes: Int? = null,
        val subtitle: String? = null,
        @StringRes
        val subtitleRes: Int? = null,
        val actionType: SwitchType? = null,
        var isChecked: Boolean = false,
        @DrawableRes
        val additionalIconRes: Int? = null
    ) : AdapterType {

        override fun viewType() = VIEW_TYPE

        companion object {
            /**
             * This is evaluated once when the companion loads, so every SwitchItem reports the
             * same id.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
