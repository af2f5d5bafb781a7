/*
 * Abstract RecyclerView adapter base that holds a nullable click callback, a nullable selected
 * container and a nullable selection callback.
 */
package ru.ralveno.ui.widgets.itempicker.adapter

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.containers.BaseModelContainer

abstract class BaseItemPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: (() -> Unit)? = null
    var selectedItem: BaseModelContainer<*>? = null
    var onSelected: (() -> Unit)? = null
}
