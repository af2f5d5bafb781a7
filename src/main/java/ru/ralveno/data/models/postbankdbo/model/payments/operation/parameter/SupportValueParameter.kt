package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.SupportValueParameterType

/**
 * Параметр со списком значений, каждому из которых соответствует название.
 *
 * @see [SupportValueParameterType]
 */
class SupportValueParameter() : PaymentParameter<SupportValueParameterType>() {

    companion object CREATOR : Parcelable.Creator<SupportValueParameter> {
        override fun createFromParcel(parcel: Parcel): SupportValueParameter {
            return SupportValueParameter(parcel)
        }

        override fun newArray(size: Int): Array<SupportValueParameter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both lookups below read the inherited type, the one parsed with the parameter.
     */
    val supportValueParameterType: SupportValueParameterType get() = type

    /**
     * Возвращает название, соответствующее значению.
     */
    fun getNameForValue(value: String): String? {
        // Exact, case-sensitive key lookup; an unknown value gives null rather than throwing.
        return supportValueParameterType.getAllowedValuesMap()[value]
    }

    /**
     * Возвращает значение, соответствующее названию (без учёта регистра).
     */
    fun getValueForName(name: String): String? {
        // A linear scan where the first name matching regardless of case wins, so later entries
        // differing only in case are never returned.
        for (valueAndName in supportValueParameterType.allowedValues) {
            if (valueAndName.name.equals(name, ignoreCase = true)) {
                return valueAndName.value
            }
        }
        return null
    }

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }
}
