/*
 * A RefCodeViewState that carries a promocode, invited-friend list items and promo text, any of
 * which may be null.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

data class UpdateScreen(
    val promocode: String?,
    val invitedFriends: List<InvitedFriendViewHolderDelegate.InvitedFriendItemAdapterType>?,
    val promotext: String?
) : RefCodeViewState()
