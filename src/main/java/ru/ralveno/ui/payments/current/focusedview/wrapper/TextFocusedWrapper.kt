/*
 * Wraps a TextParameter and its string value as a TEXT focused-view item that can be written to
 * and rebuilt from a Parcel. The base class handles the name and value, and this class appends the
 * parameter itself. CREATOR rebuilds the wrapper through the protected Parcel constructor.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.TextParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.focusedview.base.ParameterizedWrapper

open class TextFocusedWrapper : BaseFocusedWrapper<String>, ParameterizedWrapper {
    final override val parameter: TextParameter
    /**
     * The parameter must have a name, because a null name throws before the base constructor runs.
     */
    constructor(textParameter: TextParameter, value: String?) : super(textParameter.name!!, value) {
        this.parameter = textParameter
    }

    override fun getViewType(): FocusedViewType = FocusedViewType.TEXT

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The parameter is written after the base fields, so the Parcel constructor reads it only
        // after super(input) has consumed them.
        dest.writeParcelable(parameter, flags)
    }

    protected constructor(input: Parcel) : super(input) {
        @Suppress("LocalVariableName")
        val _parameter: TextParameter? = input.readParcelable(TextParameter::class.java.classLoader)
        // A parcel without the parameter throws here instead of yielding a wrapper with no
        // parameter.
        this.parameter = _parameter!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextFocusedWrapper> = object : Parcelable.Creator<TextFocusedWrapper> {
            override fun createFromParcel(input: Parcel): TextFocusedWrapper {
                return TextFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<TextFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
