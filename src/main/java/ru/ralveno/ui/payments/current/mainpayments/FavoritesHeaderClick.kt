package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the favorites header
 *
 * Triggers [onTemplatesClick][PaymentsFragment.onTemplatesClick]
 */
internal class FavoritesHeaderClick(receiver: PaymentsFragment): () -> Unit by receiver::onTemplatesClick
