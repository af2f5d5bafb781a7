/*
 * Wraps a nullable Boolean with the BoolParameter it came from and reports the BOOL view type. The
 * regular constructor requires a non-null Boolean, passes the parameter's name and the value to
 * the base class, and then keeps the parameter. There is no writeToParcel override here, so
 * writing and reading a parcel go through the base class alone.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.BoolParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.focusedview.base.ParameterizedWrapper

/**
 * Класс-обертка для булевых значений
 */
class BoolFocusedWrapper : BaseFocusedWrapper<Boolean?>, Parcelable, ParameterizedWrapper {

    // Not restored from a Parcel, so it stays uninitialized after unparceling
    override lateinit var parameter: BoolParameter
        private set

    constructor(parameter: BoolParameter, value: Boolean) : super(parameter.name, value) {
        this.parameter = parameter
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.BOOL
    }

    // ========== PARCELABLE ==========

    protected constructor(input: Parcel) : super(input)

    companion object {

        // @JvmField makes CREATOR a static Java field, which is the form Android's Parcelable
        // lookup expects.
        @JvmField
        val CREATOR: Parcelable.Creator<BoolFocusedWrapper> = object : Parcelable.Creator<BoolFocusedWrapper> {

            override fun createFromParcel(input: Parcel): BoolFocusedWrapper {
                return BoolFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<BoolFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
