/*
 * Wraps a MoneyWrapper amount with a lower limit, an upper limit and a hint, and reports the MONEY
 * view type. The companion factories build an instance either from a MoneyParameter, whose type
 * supplies the limits and whose display name becomes the hint, or from limits passed in directly.
 * Change detection compares amounts rather than whole objects. Parceling appends the limits and
 * the hint after the base data.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.MoneyParameter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType

class MoneyFocusedWrapper : BaseFocusedWrapper<MoneyWrapper?> {

    val minValue: Long
    val maxValue: Long
    val hint: String?

    constructor(name: String?, aMoneyWrapper: MoneyWrapper?, min: Long, max: Long, hint: String?) : super(name!!, aMoneyWrapper) {
        minValue = min
        maxValue = max
        this.hint = hint
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.MONEY
    }

    /**
     * Unwraps the current and initial values to MoneyWrapper and reports a change if either is
     * missing. Otherwise it reports a change when the sum amounts differ or the total amounts
     * differ; for example, sums of 100 and 100 with totals of 100 and 150 give true.
     */
    override fun isChanged(): Boolean {
        val currentMoneyWrapper = value?.value as MoneyWrapper?
        val initialMoneyWrapper = initialValue?.value as MoneyWrapper?
        return if (currentMoneyWrapper != null && initialMoneyWrapper != null) {
            (currentMoneyWrapper.sum?.amount != initialMoneyWrapper.sum?.amount
                    || currentMoneyWrapper.total.amount != initialMoneyWrapper.total.amount)
        } else true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(minValue)
        dest.writeLong(maxValue)
        dest.writeString(hint)
    }

    /**
     * Reads minValue, maxValue and hint in exactly the order writeToParcel wrote them after the
     * base data.
     */
    protected constructor(input: Parcel) : super(input) {
        minValue = input.readLong()
        maxValue = input.readLong()
        hint = input.readString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MoneyFocusedWrapper> = object : Parcelable.Creator<MoneyFocusedWrapper> {

            override fun createFromParcel(input: Parcel): MoneyFocusedWrapper {
                return MoneyFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<MoneyFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }

        fun create(name: String?, amount: MoneyModel?, moneyParameter: MoneyParameter): MoneyFocusedWrapper {
            // Throws if amount is null, if the parameter's type is null, or if that type returns
            // null for either limit.
            return MoneyFocusedWrapper(name, MoneyWrapper(amount!!), moneyParameter.type?.getMinValue()!!,
                    moneyParameter.type?.getMaxValue()!!, moneyParameter.displayName)
        }

        fun createWithLimits(name: String?, amount: MoneyModel?, min: Long, max: Long, hint: String?): MoneyFocusedWrapper {
            // Builds the MoneyWrapper from amount plus three MoneyModel(0) values, and amount must
            // not be null.
            return MoneyFocusedWrapper(name, MoneyWrapper(amount!!, MoneyModel(0), MoneyModel(0), MoneyModel(0)), min, max, hint)
        }
    }
}
