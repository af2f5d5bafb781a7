/*
 * Binds one ticket row of the products list: it loads the ticket image with a placeholder, builds
 * a subtitle from the category and action names, and formats the start date as the title. A tap on
 * the row goes to the list listener. The adapter calls bind for each row and calls
 * setDecorationVisible separately to toggle the shadow and divider.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemTicketBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class TicketViewHolder(private val binding: ItemTicketBinding) :
    BaseViewHolder<BaseContainer, BaseViewListener, ItemTicketBinding>(binding) {

    /**
     * Only a ProductsListener receives the tap; the safe cast makes any other BaseViewListener
     * ignore it.
     */
    private fun notifyTicketClicked(
        listener: BaseViewListener,
        model: TicketContainer,
    ) {
        (listener as? ProductsListener)?.onContainerHide(model)
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        binding.shadow.setVisible(showShadow)
        binding.ticketDivider.setVisible(showDivider)
    }

    fun bind(
        model: BaseContainer,
        listener: BaseViewListener,
        collapsed: Boolean,
        balanceHidden: Boolean,
    ) {
        // The cast throws ClassCastException if the adapter passes any other container type.
        val container = model as TicketContainer

        with(binding) {
            val imageDefault = ContextCompat.getDrawable(
                root.context,
                R.drawable.ticket_image_placeholder
            )
            IconUtils.loadTicketImage(ticketImage, container.model.imageName, imageDefault)

            // The category is optional, so a ticket with category Concerts and action Buy reads
            // "Concerts • Buy", and one without a category reads just "Buy".
            val subTitleItems = mutableListOf<String>()
            container.model.categoryName?.let {
                subTitleItems.add(it)
            }
            subTitleItems.add(container.model.actionName)

            ticketDetailText.text = subTitleItems.joinToString(" • ")

            // Reformats the start timestamp using the device's default locale; any parse failure
            // leaves the title empty rather than failing the bind.
            ticketTitle.text = try {
                val date: Date? = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss"
                ).parse(model.model.dateStart)

                SimpleDateFormat("dd MMM, E, HH:mm").format(date)
            } catch (e: Exception) {
                ""
            }

            root.setDebouncedClickListener {
                notifyTicketClicked(listener, container)
            }
        }

        setItemVisible(collapsed)
    }
}
