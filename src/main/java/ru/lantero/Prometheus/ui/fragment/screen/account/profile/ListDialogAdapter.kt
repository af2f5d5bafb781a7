/*
 * Adapter that shows each ItemWrapper's text in a reused row, with a divider under every row
 * except the last.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class ListDialogAdapter : BaseAdapter() {

    private var items: List<*> = emptyList<Any>()

    override fun getItem(position: Int): ItemWrapper<*> {
        // Every element must be an ItemWrapper, or this cast throws.
        return items[position] as ItemWrapper<*>
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {

        // getView never inflates a row, so convertView must already carry a ViewHolder in its tag,
        // or the cast throws.
        val holder = convertView.tag as ViewHolder

        val item = getItem(position)
        holder.textView.text = item.text

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        if (position < items.size - 1) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }

        return convertView
    }

    inner class ViewHolder {

        lateinit var textView: TextView
            private set

        lateinit var divider: View
            private set
    }

    class ItemWrapper<T> {

        lateinit var text: String
            private set
    }
}
