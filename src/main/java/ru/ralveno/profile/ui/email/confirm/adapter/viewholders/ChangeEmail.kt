/*
 * Builds the change-email row. It inflates the shared confirmation row layout inside the given
 * parent and wraps the binding in a ChangeEmailViewHolder, as one case of the sealed ViewTypes.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.profile.databinding.ItemConfirmEmailRowBinding
import ru.ralveno.utils.extensions.createBinding

object ChangeEmail :
    ViewTypes() {

    fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ViewHolderInflater)
        return ChangeEmailViewHolder(binding)
    }

    /**
     * This is the inflation function given to createBinding. It only forwards its three arguments
     * to the generated binding's inflate.
     */
    private object ViewHolderInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemConfirmEmailRowBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemConfirmEmailRowBinding {
            return ItemConfirmEmailRowBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
