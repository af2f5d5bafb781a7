/*
 * Text wrapper that reports the HTML view type and adds no state of its own, so both constructors
 * simply delegate to TextFocusedWrapper. It declares its own CREATOR so that a parcel written for
 * it is rebuilt through the HtmlFocusedWrapper Parcel constructor and keeps the HTML type.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType

class HtmlFocusedWrapper : TextFocusedWrapper {

    constructor(textParameter: TextParameter, value: String?) : super(textParameter, value) {}

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.HTML
    }

    // ========== PARCELABLE ==========

    constructor(input: Parcel) : super(input)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HtmlFocusedWrapper> = object : Parcelable.Creator<HtmlFocusedWrapper> {

            override fun createFromParcel(input: Parcel): HtmlFocusedWrapper {
                return HtmlFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<HtmlFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
