package ru.ralveno.ui.payments.current.mainpayments

/**
 * Click listener for the favorites error state; triggers showFavorites on the fragment.
 */
internal class FavoritesErrorClick(receiver: PaymentsFragment): () -> Unit by receiver::showFavorites
