/*
 * Common base for the modal filter holders, rooting each holder at its binding's root view.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseModalFilterViewHolder<VB : ViewBinding>(binding : VB) : RecyclerView.ViewHolder(binding.root)
