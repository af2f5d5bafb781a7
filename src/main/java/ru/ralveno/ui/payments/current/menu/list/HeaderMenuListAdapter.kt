/*
 * Shows a payment menu as a list whose first row is a header and whose other rows are menu items,
 * each with a thumbnail, a name and a lock marker. The init block puts a blank ItemMenu at index 0
 * so items stays aligned with adapter positions: position 0 maps to the header type and holder,
 * and item rows read items at the same position. Clicks go to MenuListAdapterListener: folders and
 * plain items by their type, and the header tap after a metric event.
 */
package ru.ralveno.ui.payments.current.menu.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Menu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.TypeItemMenu
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemHeaderPaymentMenuListBinding
import ru.ralveno.payments.databinding.ItemPaymentMenuListBinding
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.glide.PochtaGlide

class HeaderMenuListAdapter(
    private val context: Context,
    menu: Menu,
    private val isLiteClient: Boolean,
    private val listener: MenuListAdapterListener

) : ListAdapter<RecyclerView.ViewHolder>() {

    private fun isHeaderPosition(position: Int): Boolean = position == 0

    init {
        // Example: a menu of 3 items gives 4 rows, with the header at 0 and the items at 1 to 3; a
        // null menu.items leaves only the header.
        this.items = ArrayList<ItemMenu>().apply { add(ItemMenu()) }
        menu.items?.let { this.items?.addAll(it) }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val menuItemView = viewHolder as? ViewHolder
        if (menuItemView != null) {
            val item = items?.get(position)
            item?.imageName?.let { imageName ->
                PochtaGlide.loadThumbnail(context, imageName)
                    .placeholder(R.drawable.placeholder)
                    .into(menuItemView.binding.avatar)
            }
            menuItemView.binding.subtitleText.text = item?.displayName

            menuItemView.binding.root.setOnClickListener {
                item?.let {
                    // Item types other than FOLDER and ITEM ignore the click.
                    when (it.type) {
                        TypeItemMenu.FOLDER -> {
                            listener.openFolder(viewHolder.binding.subtitleText, it)
                        }
                        TypeItemMenu.ITEM -> listener.openItem(item)
                        else -> {}
                    }
                }
            }

            // Both branches set alpha and icon visibility because holders are reused; locked items
            // are dimmed to 70 of 255 and show the lock icon.
            if (item != null && item.isLocked) {
                menuItemView.binding.avatar.imageAlpha = 70
                menuItemView.binding.icon.visibility = View.VISIBLE
            } else {
                menuItemView.binding.avatar.imageAlpha = 255
                menuItemView.binding.icon.visibility = View.GONE
            }
        }

        val headerViewHolder = viewHolder as? HeaderViewHolder
        if (headerViewHolder != null) {
            // The header's frame is shown only to lite clients; the tap reports the metric before
            // calling onRefresh.
            headerViewHolder.binding.frameLayout.visibility = if (isLiteClient) View.VISIBLE else View.GONE
            headerViewHolder.binding.constraintLayout.setOnClickListener {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.SCAN_QR_FROM_PUBLIC_SERVICES)
                listener.onRefresh()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(createBinding(parent, ItemHeaderPaymentMenuListBinding::inflate))
            // getItemViewType returns only these two types, so the throw is reached only if that
            // mapping changes.
            TYPE_ITEM -> ViewHolder(createBinding(parent, ItemPaymentMenuListBinding::inflate))
            else -> throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
        }
    }


    companion object {
        private const val TYPE_HEADER = 0  // Declaring Variable to Understand which View is being worked on
        // IF the view under inflation and population is header or Item
        private const val TYPE_ITEM = 1
    }

    /**
     * New items go after the existing ones, so the header stays at position 0.
     */
    override fun addItems(items: List<ItemMenu>) {
        this.items?.addAll(items)
    }

    //header
    class HeaderViewHolder(val binding: ItemHeaderPaymentMenuListBinding) : RecyclerView.ViewHolder(binding.root)

    //item
    class ViewHolder(val binding: ItemPaymentMenuListBinding) : RecyclerView.ViewHolder(binding.root)
}
