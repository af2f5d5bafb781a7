/*
 * A RecyclerView view holder that adds nothing to the view it wraps.
 */
package ru.ralveno.intro.presentation.base.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder protected constructor(view: View) : RecyclerView.ViewHolder(view)
