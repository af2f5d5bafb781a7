/*
 * Wraps a nullable date string with the DateParameter it belongs to and reports the DATE view
 * type. Unlike the Boolean wrapper, it keeps the parameter across parceling. writeToParcel appends
 * the parameter after the base class's data, and the Parcel constructor reads the base data first
 * and then the parameter, so both sides must keep that order.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.DateParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.focusedview.base.ParameterizedWrapper

class DateFocusedWrapper : BaseFocusedWrapper<String?>, ParameterizedWrapper {

    override val parameter: DateParameter

    constructor(parameter: DateParameter, value: String?) : super(parameter.name, value) {
        this.parameter = parameter
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.DATE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(parameter, flags)
    }

    // ========== PARCELABLE ==========

    constructor(input: Parcel) : super(input) {
        // The !! makes unparceling throw if the parcel holds null where the parameter is expected.
        // The DateParameter class loader lets the nested Parcelable be resolved.
        parameter = input.readParcelable(DateParameter::class.java.classLoader)!!
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DateFocusedWrapper> = object : Parcelable.Creator<DateFocusedWrapper> {

            override fun createFromParcel(input: Parcel): DateFocusedWrapper {
                return DateFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<DateFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
