/*
 * Throwable carrying an OtpVerificationModel; data-class equality compares that property.
 */
package ru.ralveno.data.exceptions.entity

data class OtpException(
    val otpVerificationModel: OtpVerificationModel
) : Throwable()
