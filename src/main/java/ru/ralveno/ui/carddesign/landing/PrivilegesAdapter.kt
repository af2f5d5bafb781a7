/*
 * Shows a list of strings as rows rendered from HTML, with clickable links. setPrivileges swaps in
 * the whole list and then redraws every row.
 */
package ru.ralveno.ui.carddesign.landing

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemCardDesignPrivilegeBinding
import ru.ralveno.utils.extensions.ViewUtil

class PrivilegesAdapter : RecyclerView.Adapter<PrivilegesAdapter.PrivilegeViewHolder>() {
    private var privileges: List<String> = listOf()

    override fun getItemCount(): Int {
        return privileges.size
    }

    inner class PrivilegeViewHolder(private val binding: ItemCardDesignPrivilegeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(value: String) {
            // Lets the link spans made by Html.fromHtml respond to taps.
            binding.title.movementMethod = LinkMovementMethod.getInstance()
            binding.title.text = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onBindViewHolder(vh: PrivilegeViewHolder, pos: Int) {
        vh.bind(privileges[pos])
    }

    override fun onCreateViewHolder(v: ViewGroup, type: Int): PrivilegeViewHolder {
        return PrivilegeViewHolder(ViewUtil.createBinding(v, ItemCardDesignPrivilegeBinding::inflate))
    }

    fun setPrivileges(privileges: List<String>) {
        this.privileges = privileges
        // Refreshes all rows, because the list is replaced as a whole and not compared with the
        // old one.
        notifyDataSetChanged()
    }
}
