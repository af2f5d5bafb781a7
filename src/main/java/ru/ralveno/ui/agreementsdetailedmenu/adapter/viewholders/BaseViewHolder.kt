/*
 * Abstract base view holder that subclasses can create only through its protected constructor.
 */
package ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
