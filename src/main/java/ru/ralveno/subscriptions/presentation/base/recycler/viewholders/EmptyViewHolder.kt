package ru.ralveno.subscriptions.presentation.base.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder, представляющий из себя пустое пространство
 */
class EmptyViewHolder protected constructor(
) : RecyclerView.ViewHolder(View(null))
