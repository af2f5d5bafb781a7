/*
 * Binds a single button row whose label, click action and enabled state follow an UpdateStatus.
 * CHECK and INSTALL wire the button to separate callbacks supplied at creation, and UPDATED
 * disables it. The companion pairs UpdateButtonItem's view type with a factory that inflates the
 * layout and builds the holder for adapter registration.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemProfileUpdateButtonBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ProfileUpdateButtonViewHolder(
    private val binding: ItemProfileUpdateButtonBinding,
    private val onCheckCLick: () -> Unit,
    private val onInstallCLick: () -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileUpdateButtonViewHolder.UpdateButtonItem>(binding.root) {

    override fun bind(item: UpdateButtonItem) {
        super.bind(item)
        with(binding) {
            // The button is enabled first because holders are reused. Without this step, a row
            // once bound as UPDATED would stay disabled after it is rebound as CHECK or INSTALL.
            button.isEnabled = true
            // The when covers every enum value, so a new UpdateStatus entry must get its own
            // branch here.
            when (item.status) {
                UpdateStatus.CHECK -> {
                    button.setTitle(R.string.profile_check_update)
                    button.setDebouncedClickListener { onCheckClicked() }
                }
                UpdateStatus.INSTALL -> {
                    button.setTitle(R.string.profile_install_update)
                    button.setDebouncedClickListener { onInstallClicked() }
                }
                UpdateStatus.UPDATED -> {
                    button.setTitle(R.string.profile_app_updated)
                    button.isEnabled = false
                }
            }
        }
    }

    private fun onCheckClicked() {
        onCheckCLick.invoke()
    }

    private fun onInstallClicked() {
        onInstallCLick.invoke()
    }

    companion object {
        fun createTypeAndFactory(onCheckCLick: () -> Unit, onInstallCLick: () -> Unit) =
            UpdateButtonItem.VIEW_TYPE to { parent: ViewGroup ->
                create(onCheckCLick, onInstallCLick, parent)
            }

        private fun create(onCheckCLick: () -> Unit, onInstallCLick: () -> Unit, parent: ViewGroup): ProfileUpdateButtonViewHolder {
            val binding = parent.createBinding(ItemProfileUpdateButtonBinding::inflate)
            return ProfileUpdateButtonViewHolder(binding, onCheckCLick, onInstallCLick)
        }
    }

    data class UpdateButtonItem(
        val status: UpdateStatus
    ) : AdapterType {
        override fun viewType() = VIEW_TYPE

        companion object {
            /**
             * This is evaluated once per class load, so all UpdateButtonItem instances share this
             * id.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }
}
