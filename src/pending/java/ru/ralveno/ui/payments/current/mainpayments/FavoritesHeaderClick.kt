package ru.ralveno.ui.payments.current.mainpayments

/**
 * OnClick listener for the favorites header
 *
 * Triggers [onOpenTemplatesButtonClicked][PaymentsFragment.onOpenTemplatesButtonClicked]
 */
internal class FavoritesHeaderClick(receiver: PaymentsFragment): () -> Unit by receiver::onOpenTemplatesButtonClicked
