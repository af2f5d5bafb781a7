/*
 * Sealed row model for a list of date headers, dividers, paid orders and an add button, each
 * tagged with an ItemType.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter

import java.util.UUID

import ru.ralveno.data.model.FundraiseOrderDetail
import ru.ralveno.ui.recyclerview.viewholders.EmptyHolderSettings

/**
 * uiId is fresh for every instance and is not part of the data classes' equals, while AddButton
 * keeps one id.
 */
sealed class UserPaidItem(
    val type: ItemType,
    val uiId: String = UUID.randomUUID().toString()
) {

    object AddButton : UserPaidItem(type = ItemType.ADD_BUTTON)

    data class Date(
        val date: String
    ) : UserPaidItem(type = ItemType.DATE)

    data class Divider(
        val settings: EmptyHolderSettings
    ) : UserPaidItem(type = ItemType.DIVIDER)

    data class Paid(
        val order: FundraiseOrderDetail,
    ) : UserPaidItem(type = ItemType.PAID)

    enum class ItemType {
        DATE, DIVIDER, PAID, ADD_BUTTON
    }
}
