package ru.ralveno.ui.payments.current.mainpayments

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

/**
 * On click listener for the top services
 *
 * Triggers [onIconClick][PaymentsFragment.onIconClick]
 */
internal class TopServicesFolderClick(receiver: PaymentsFragment): (View, ItemMenu) -> Unit by receiver::onIconClick
