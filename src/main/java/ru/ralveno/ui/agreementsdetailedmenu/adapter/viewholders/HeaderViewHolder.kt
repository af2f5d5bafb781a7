/*
 * Binds a menu title row. It sets the text view's start and bottom margins from dp values
 * converted to pixels for the current display and adds a larger top margin for second headers. It
 * then shows the string resource carried by the list item.
 */
package ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders

import android.util.TypedValue
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.agreements.databinding.ItemMenuTitleBinding
import ru.ralveno.ui.agreementsdetailedmenu.adapter.ListItem
import ru.ralveno.ui.agreementsdetailedmenu.adapter.ViewType

internal class HeaderViewHolder(private val binding: ItemMenuTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(item: ListItem) {
        binding.apply {
            // Margins are given in dp and converted to pixels
            (textView.layoutParams as ViewGroup.MarginLayoutParams).run {
                marginStart = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, root.resources.displayMetrics
                ).toInt()
                bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18f, root.resources.displayMetrics
                ).toInt()

                // Only SECOND_HEADER rows set a top margin here; other rows keep whatever
                // topMargin the layout params already hold.
                if (item.viewType == ViewType.SECOND_HEADER) {
                    topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 48f, root.resources.displayMetrics
                    ).toInt()
                }
            }
            // Changing fields on the existing params does not relayout by itself, so a new layout
            // pass is requested.
            itemView.requestLayout()
            // item.data must be an Int string resource id here; any other type fails the cast.
            textView.setText(item.data as Int)
        }
    }
}
