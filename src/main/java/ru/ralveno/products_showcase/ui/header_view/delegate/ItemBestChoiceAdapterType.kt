/*
 * Holds the display data for one best-choice card. Each nullable field marks an optional block
 * that the view holder hides when the field is null, while title, subtitle and bottomImageName
 * must always be given.
 */
package ru.ralveno.products_showcase.ui.header_view.delegate

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceChips
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceOffer
import ru.ralveno.ui.recyclerview.AdapterType

data class ItemBestChoiceAdapterType(
    val templateId: String?,
    val notification: NotificationModel?,
    val action: Action?,
    val bottomImageName: String,
    val chips: CatalogueBestChoiceChips?,
    val description: String?,
    val iconName: String?,
    val offer: CatalogueBestChoiceOffer?,
    val subtitle: String,
    val title: String,
) : AdapterType {

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        /**
         * Drawn once for the class, so every instance and the delegate pair share this one value.
         */
        private val VIEW_TYPE: Int = AdapterType.nextId()

        fun getViewType(): Int {
            return VIEW_TYPE
        }
    }
}
