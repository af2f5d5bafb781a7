/*
 * String parameter type with length bounds, where zero for both bounds means the length is
 * unlimited.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import kotlinx.parcelize.Parcelize

@Parcelize
data class StringParameterType(
    private var minLength: Long = 0,
    private var maxLength: Long = 0
) : PaymentParameterType() {

    /**
     * Narrows the stored Long to Int, so values above Int.MAX_VALUE wrap.
     */
    fun getMaxLength(): Int {
        return this.maxLength.toInt()
    }

    fun getMinLength(): Int {
        return this.minLength.toInt()
    }

    /**
     * fromValues(0, 0) gives an unlimited type, while fromValues(0, 10) does not.
     */
    override fun isNotLimited(): Boolean {
        return this.minLength == 0L && this.maxLength == 0L
    }

    companion object {
        /**
         * Creates the instance with the default constructor, then assigns the private bounds and
         * widens each Int to Long.
         */
        fun fromValues(minLength: Int, maxLength: Int): StringParameterType {
            return StringParameterType().apply {
                minLength.toLong().also { this.minLength = it }
                maxLength.toLong().also { this.maxLength = it }
            }
        }
    }
}
