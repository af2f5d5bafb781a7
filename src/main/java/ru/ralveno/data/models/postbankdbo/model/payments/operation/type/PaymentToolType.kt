/*
 * Parameter type that identifies one payment tool by contract id and card, and both may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Card

@Parcelize
class PaymentToolType(
   val contractId: String?,
   val card: Card?
) : PaymentParameterType(), Parcelable {

    /**
     * Returns 0, meaning the Parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
