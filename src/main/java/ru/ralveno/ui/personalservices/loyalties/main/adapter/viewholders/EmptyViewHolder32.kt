/*
 * Holds a row inflated from item_empty_32; it has no bind method and shows no data.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.personalservices.R
import ru.ralveno.utils.extensions.inflate

class EmptyViewHolder32(view: ViewGroup) : RecyclerView.ViewHolder(view.inflate(R.layout.item_empty_32))
