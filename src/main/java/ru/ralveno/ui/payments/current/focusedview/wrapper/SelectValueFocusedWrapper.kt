/*
 * Wraps a selected string value with the SupportValueParameter it belongs to and reports the
 * SELECT_VALUE view type. The parameter is written to the parcel after the base data and restored
 * in the same order by the Parcel constructor.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.focusedview.base.ParameterizedWrapper

class SelectValueFocusedWrapper : BaseFocusedWrapper<String?>, ParameterizedWrapper {

    override val parameter: SupportValueParameter

    /**
     * Takes the value first and the parameter second, and names the wrapper by the parameter's
     * displayName rather than its name. The !! throws when displayName is null.
     */
    constructor(value: String?, parameter: SupportValueParameter) : super(parameter.displayName!!, value) {
        this.parameter = parameter
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.SELECT_VALUE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(parameter, flags)
    }

    // ========== PARCELABLE ==========

    protected constructor(input: Parcel) : super(input) {
        // The !! makes unparceling throw if no parameter was stored. The class loader lets the
        // nested Parcelable be resolved.
        parameter = input.readParcelable(SupportValueParameter::class.java.classLoader)!!
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SelectValueFocusedWrapper> = object : Parcelable.Creator<SelectValueFocusedWrapper> {

            override fun createFromParcel(input: Parcel): SelectValueFocusedWrapper {
                return SelectValueFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<SelectValueFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
