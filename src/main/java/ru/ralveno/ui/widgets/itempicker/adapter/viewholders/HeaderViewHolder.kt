/*
 * Binds a text title into the header layout and pads it according to the header kind it was built
 * for. Padding sizes are converted from dp to pixels on every bind, using the title's display
 * metrics.
 */
package ru.ralveno.ui.widgets.itempicker.adapter.viewholders

import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.coreui.databinding.ItemPickerHeaderBinding
import ru.ralveno.ui.widgets.itempicker.adapter.ViewType
import ru.ralveno.utils.extensions.ViewUtil

internal class HeaderViewHolder(
    private val binding: ItemPickerHeaderBinding,
    private val type: ViewType
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(name: String) {
        // applyDimension returns a float pixel size and toInt truncates it: at density 2.625, 16dp
        // gives 42.0, which becomes 42, and 14dp gives 36.75, which becomes 36.
        val horizontal: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, this.binding.title.resources.displayMetrics
        ).toInt()
        val top: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, this.binding.title.resources.displayMetrics
        ).toInt()
        val bottom: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, this.binding.title.resources.displayMetrics
        ).toInt()
        val vertical: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, this.binding.title.resources.displayMetrics
        ).toInt()
        with(this.binding) {
            title.text = name
            // FIRST_HEADER gets equal top and bottom padding, HEADER gets a larger top. Any other
            // type keeps the padding the view already has.
            when (this@HeaderViewHolder.type) {
                ViewType.FIRST_HEADER -> ViewUtil.setPaddings(title, horizontal, vertical, horizontal, vertical)
                ViewType.HEADER -> ViewUtil.setPaddings(title, horizontal, top, horizontal, bottom)
                else -> Unit
            }
        }
    }
}
