/*
 * Timeline rows are built only through factory methods, because the constructor is private. A
 * header carries a caption, an event row carries an event and an optional category, and a loader
 * carries neither. The more button is a separate TimelineMoreItem, which also implements
 * TimelineItem.
 */
package ru.ralveno.data.models.timeline

class TimelineListItem private constructor(
    val model: TimelineEventModel?, //Only for item types, else null
    val categoryModel: TimelineEventCategoryModel?, //Only for item types, else null
    val caption: String, //Caption for type HEADER, else ""
    private val typeItem: TypeItem
) : TimelineItem {

    override fun getTypeItem(): TypeItem {
        return typeItem
    }

    companion object {

        fun createHeader(caption: String): TimelineListItem {
            return TimelineListItem(null, null, caption, TypeItem.HEADER)
        }

        /**
         * WALLET_ITEM is chosen only when the event has both contracts, fromSpareWallet is true,
         * and either contract's type is CARD_RESERVE. For example, a CARD_RESERVE contract with no
         * creditContract still yields ITEM.
         */
        fun createItem(
            model: TimelineEventModel,
            categoryModel: TimelineEventCategoryModel?,
            fromSpareWallet: Boolean
        ): TimelineListItem {
            var typeItem = TypeItem.ITEM
            val contract = model.contract
            if (contract != null) {
                val creditContract = model.creditContract
                if (creditContract != null && fromSpareWallet) {
                    if (
                        (model.contract != null && contract.type == EventContractType.CARD_RESERVE ||
                                (model.creditContract != null && creditContract.type == EventContractType.CARD_RESERVE))
                    ) {
                        typeItem = TypeItem.WALLET_ITEM
                    }
                }
            }
            return TimelineListItem(model, categoryModel, "", typeItem)
        }

        fun createLoader(): TimelineListItem {
            return TimelineListItem(null, null, "", TypeItem.LOADER)
        }

        fun createMoreButton(): TimelineMoreItem {
            return TimelineMoreItem()
        }

        /**
         * Unlike the other createItem, this accepts a null model and gives ITEM without inspecting
         * contracts.
         */
        fun createItem(
            model: TimelineEventModel?,
            categoryModel: TimelineEventCategoryModel?
        ): TimelineListItem {
            return TimelineListItem(model, categoryModel, "", TypeItem.ITEM)
        }
    }

}
