/*
 * Wraps a selected string value for a menu-style choice together with the generic PaymentParameter
 * it came from, and reports the MENU_SELECT view type. The parameter is appended to the parcel
 * after the base data and read back in the same order. Storing any payload also disables the
 * wrapper.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.focusedview.base.ParameterizedWrapper

class MenuSelectorFocusedWrapper : BaseFocusedWrapper<String?>, ParameterizedWrapper {

    override val parameter: PaymentParameter<*>

    /**
     * The !! throws when the parameter has no name, because the base class is given a non-null
     * name.
     */
    constructor(parameter: PaymentParameter<*>, value: String?) : super(parameter.name!!, value) {
        this.parameter = parameter
    }

    override fun putPayload(key: String, payload: Any?) {
        // The base class stores the payload first. isEnabled is then set to false for every key
        // and every payload, null included.
        super.putPayload(key, payload)
        isEnabled = false
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.MENU_SELECT
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(parameter, flags)
    }

    // ========== PARCELABLE ==========

    constructor(input: Parcel) : super(input) {
        parameter = input.readParcelable(PaymentParameter::class.java.classLoader)!!
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MenuSelectorFocusedWrapper> = object : Parcelable.Creator<MenuSelectorFocusedWrapper> {

            override fun createFromParcel(input: Parcel): MenuSelectorFocusedWrapper {
                return MenuSelectorFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<MenuSelectorFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
