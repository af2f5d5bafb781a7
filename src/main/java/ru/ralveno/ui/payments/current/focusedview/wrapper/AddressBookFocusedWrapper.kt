/*
 * Reuses the text wrapper's constructors and state unchanged and differs only in reporting the
 * ADDRESS_BOOK view type.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType

class AddressBookFocusedWrapper(textParameter: TextParameter, value: String?) : TextFocusedWrapper(textParameter, value) {

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.ADDRESS_BOOK
    }
}
