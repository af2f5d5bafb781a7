/*
 * Text payment parameter that is built in code through fromText or restored from a parcel through
 * the static CREATOR. Its input method falls back to plain text when no methods are supplied.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethod
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.StringParameterType

class TextParameter : PaymentParameter<StringParameterType>, Parcelable {

    companion object {

        /**
         * The only way to build one in code, since the no-argument constructor is private; value
         * becomes defaultValue, hint becomes displayName, and maxSymbols goes to
         * StringParameterType.fromValues with 0 as the first argument.
         */
        fun fromText(
            name: String, value: String?, hint: String?,
            description: String?, maxSymbols: Int,
        ): TextParameter {
            val parameter = TextParameter()

            parameter.defaultValue = value
            parameter.description = description
            parameter.displayName = hint
            parameter.name = name
            parameter.type = StringParameterType.fromValues(0, maxSymbols)

            return parameter
        }

        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextParameter> {
            override fun createFromParcel(parcel: Parcel): TextParameter {
                return TextParameter(parcel)
            }

            override fun newArray(size: Int): Array<TextParameter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getPrimaryInputMethod(): InputMethod? {
        return if (!methods.isNullOrEmpty()) {
            super.getPrimaryInputMethod()
        } else {
            InputMethod(InputMethodValue.TEXT, null)
        }
    }

    private constructor() : super()

    constructor(parcel: Parcel?) : super(parcel)
}
