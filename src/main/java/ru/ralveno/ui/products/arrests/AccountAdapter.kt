/*
 * Shows a fixed list of related accounts in a RecyclerView, one row per account. The adapter makes
 * a view holder for each row from the item binding and passes each position's account to that
 * holder, which fills in the name, the optional number and the icon.
 */
package ru.ralveno.ui.products.arrests

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.model.RelatedAccountView
import ru.ralveno.products.databinding.ItemArrestAccountBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding

class AccountAdapter(private val context: Context, private val accounts: List<RelatedAccountView>) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {
    /**
     * The list is only read, so the row count always comes from the list passed in.
     */
    override fun getItemCount(): Int = accounts.size
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(accounts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = parent.createBinding(ItemArrestAccountBinding::inflate)
        return AccountViewHolder(binding);
    }

    inner class AccountViewHolder(private val binding: ItemArrestAccountBinding) : RecyclerView.ViewHolder(binding.root) {

        private val title: TextView = binding.title
        private val caption: TextView = binding.amount
        private val startIcon: ImageView = binding.icon

        fun bind(item: RelatedAccountView) {
            title.text = item.displayName
            // The caption is hidden for accounts without a number
            if (item.number.isEmpty()) {
                caption.visibility = View.GONE
            } else {
                // Holders are reused, so a row that hid the caption for an earlier account must
                // show it again here.
                caption.visibility = View.VISIBLE
                caption.text = item.number
            }
            IconUtils.loadProductSvg(startIcon, item.imageName)
        }

    }
}
