/*
 * Boolean payment parameter, restored from a parcel through CREATOR, that falls back to a checkbox
 * input when no input methods were supplied.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethod
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.BoolParameterType

class BoolParameter() : PaymentParameter<BoolParameterType>() {

    companion object CREATOR : Parcelable.Creator<BoolParameter> {
        override fun createFromParcel(parcel: Parcel): BoolParameter {
            return BoolParameter(parcel)
        }

        override fun newArray(size: Int): Array<BoolParameter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null or empty methods give a CHECKBOX method with a null second argument; otherwise the
     * inherited choice is kept.
     */
    override fun getPrimaryInputMethod(): InputMethod? {
        return if (!methods.isNullOrEmpty()) {
            super.getPrimaryInputMethod()
        } else {
            InputMethod(InputMethodValue.CHECKBOX, null)
        }
    }

    constructor(parcel: Parcel) : this() {
    }
}
