/*
 * Builds the countdown variant of the resend-link row. It uses the same row layout but wraps it in
 * a SendUrlAgainCounterViewHolder, which runs a timer and sets no click listener.
 */
package ru.ralveno.profile.ui.email.confirm.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.profile.databinding.ItemConfirmEmailRowBinding
import ru.ralveno.utils.extensions.createBinding

object SendUrlAgainCounter : ViewTypes() {

    fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val binding = viewGroup.createBinding(ViewHolderInflater)
        return SendUrlAgainCounterViewHolder(binding)
    }

    /**
     * This is kept private to each row type, even though each one inflates the same layout
     * binding.
     */
    private object ViewHolderInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemConfirmEmailRowBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemConfirmEmailRowBinding {
            return ItemConfirmEmailRowBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
