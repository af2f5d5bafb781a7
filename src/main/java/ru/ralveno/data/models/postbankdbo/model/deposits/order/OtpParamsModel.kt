package ru.ralveno.data.models.postbankdbo.model.deposits.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the constructor properties are parcelled; mask is computed on each read and never stored.
 */
@Parcelize
data class OtpParamsModel(
    //Идентификатор операции
    @SerializedName("operationId")
    val operationId: String,
    // ttl OTP
    @SerializedName("otpTtl")
    val ttl: Int,
    // максимально допустимое кол-во запросов проверки OTP
    @SerializedName("maxCheckAttempts")
    val attempts: Int,
    // к-во запросов на повторную отправку OTP
    @SerializedName("maxResendAttempts")
    val resendAttempts: Int,
    // длина OTP (например, для значения 6 маска будет "[000000]")
    @SerializedName("otpLength")
    val otpLength: Int,
    // интервал до повторной отправки OTP
    @SerializedName("resendInterval")
    val resendAfter: Int,
) : Parcelable {
    /**
     * Built from otpLength: 6 gives "[000000]", while 0 or a negative length gives "[]" because
     * the range is empty.
     */
    val mask: String
        get() {
            val stringBuilder = StringBuilder()
            stringBuilder.append("[")
            for (i in 0..<otpLength) stringBuilder.append("0")
            stringBuilder.append("]")
            return stringBuilder.toString()
        }
}
