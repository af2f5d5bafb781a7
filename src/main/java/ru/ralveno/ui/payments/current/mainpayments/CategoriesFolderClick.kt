package ru.ralveno.ui.payments.current.mainpayments

import android.view.View
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

/**
 * OnClick listener for the categories
 *
 * Triggers [onIconClick][PaymentsFragment.onIconClick]
 */
internal class CategoriesFolderClick(receiver: PaymentsFragment): (View, ItemMenu) -> Unit by receiver::onIconClick
