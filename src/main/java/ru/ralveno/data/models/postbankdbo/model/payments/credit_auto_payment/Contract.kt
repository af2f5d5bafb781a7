/*
 * Wraps the paytool_acc value, which may be null, as a parcelable Gson model.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.credit_auto_payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Contract(
    @SerializedName("paytool_acc")
    val paytoolAcc: String?
) : Parcelable
