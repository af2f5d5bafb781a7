/*
 * Holds a date heading row in the paid list; setDate writes an already formatted string into the
 * bound text view.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.viewholder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.databinding.ItemDateBinding

class HeaderDateViewHolder(private val binding: ItemDateBinding) : RecyclerView.ViewHolder(binding.root) {

    private val dateView: TextView = binding.textDate

    fun setDate(date: String) {
        dateView.text = date
    }
}
