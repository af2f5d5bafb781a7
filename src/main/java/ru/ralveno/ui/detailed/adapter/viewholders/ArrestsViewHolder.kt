/*
 * Binds an arrest row by copying the DetailedArrest's status, button text and message into the
 * informer view. Clicks on the informer's button are forwarded to a nullable listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemArrestBinding
import ru.ralveno.ui.detailed.model.holders.DetailedArrest

class ArrestsViewHolder(private val binding: ItemArrestBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(detailedArrest: DetailedArrest, listener: ((DetailedArrest) -> Unit)?) {
        with(binding.informer) {
            state = detailedArrest.status
            buttonText = detailedArrest.button
            message = detailedArrest.text
            // The clicked view passed on to invokeListener is ignored. Only the arrest reaches the
            // listener, and a null listener makes the click do nothing.
            setOnButtonClickLister( {
                invokeListener(listener, detailedArrest, it)
            })
        }
    }

    private fun invokeListener(listener: ((DetailedArrest) -> Unit)?, arrest: DetailedArrest, view: View?) {
        listener?.invoke(arrest)
    }
}
