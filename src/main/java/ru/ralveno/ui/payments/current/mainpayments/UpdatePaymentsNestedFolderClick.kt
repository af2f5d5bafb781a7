package ru.ralveno.ui.payments.current.mainpayments

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

/**
 * On click listener for nested folders shown while updating payments
 *
 * Triggers [onIconClick][PaymentsFragment.onIconClick]
 */
internal class UpdatePaymentsNestedFolderClick(receiver: PaymentsFragment): (View, ItemMenu) -> Unit by receiver::onIconClick
