/*
 * Binds a product row in the detailed agreements menu. A debounced click hands the row's data
 * container to the caller's listener, and the row's position type decides which of three plain
 * views are visible. The title and icon depend on the kind of container. Personal services get a
 * fixed string and icon, and regular transfers use their model's name. Every other container is
 * treated as a contract with its own display name and an SVG icon loaded by image name.
 */
package ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.agreements.R
import ru.ralveno.agreements.databinding.ItemMenuProductBinding
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.PersonalServiceContainer
import ru.ralveno.data.models.containers.RegularTransferStateContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.agreementsdetailedmenu.adapter.ListItem
import ru.ralveno.ui.agreementsdetailedmenu.adapter.ViewType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

internal class ProductViewHolder(private val binding: ItemMenuProductBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindProduct(item: ListItem, listener: (BaseModelContainer<*>) -> Unit) {
        binding.run {
            // The cast happens when the row is clicked, so item.data must be a BaseModelContainer
            // or the click throws.
            root.setDebouncedClickListener {
                listener(item.data as BaseModelContainer<*>)
            }
            // Each position type shows a different mix of view, view2 and view3; other view types
            // leave these views as an earlier binding set them.
            when (item.viewType) {
                ViewType.SINGLE_PRODUCT -> {
                    view.show()
                    view2.show()
                    view3.hide()
                }
                ViewType.TOP_PRODUCT -> {
                    view.show()
                    view2.hide()
                    view3.show()
                }
                ViewType.BOTTOM_PRODUCT -> {
                    view.hide()
                    view2.show()
                    view3.hide()
                }
                else -> {
                }
            }

            when (item.data) {
                is PersonalServiceContainer -> {
                    textView2.text = root.context.getString(R.string.personal_services)
                    imageView2.setImageResource(R.drawable.ic_personal_services)
                }
                is RegularTransferStateContainer -> {
                    textView2.text = item.data.model.name
                    imageView2.setImageResource(R.drawable.ic_regular_transfers)
                }
                else -> {
                    // Anything that is neither a personal service nor a regular transfer must be a
                    // contract container, or this cast throws.
                    val data = item.data as BaseContractContainer<*>

                    textView2.text = data.displayName
                    IconUtils.loadProductSvg(imageView2, data.imageName)
                }
            }
        }
    }
}
